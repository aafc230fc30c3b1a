// Stand-in for the IAppPay SDK's login callback.
package com.iapppay.interfaces.callback;

public interface IPayAuthCallback {
	void onSuccess(String userId);

	void onFail(String msg);

	void onCancel();
}
