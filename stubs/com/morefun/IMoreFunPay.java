// Stand-in for the MoreFun SDK's pay callback: "success" when paid.
package com.morefun;

public interface IMoreFunPay {
	void onMorefunPay(String result);
}
