// Stand-in for the IAppPay SDK, a sign-in and billing service that is not rebuilt here; it holds no key.
package com.iapppay;

import android.app.Activity;

import com.iapppay.interfaces.callback.IPayAuthCallback;

import java.util.UUID;

public class IAppPay {
	/** Pay answers unpaid (null) unless a test sets the signed answer that it returns. */
	public static String paidAnswer;

	public interface IPayResultCallback {
		void onPayResult(String signvalue);
	}

	public static void init(Activity activity, String appID) {
	}

	public static void login(Activity activity, boolean autoLogin, IPayAuthCallback callback) {
		callback.onSuccess(UUID.randomUUID().toString());
	}

	public static void startPay(Activity activity, String url, IPayResultCallback callback) {
		callback.onPayResult(paidAnswer);
	}
}
