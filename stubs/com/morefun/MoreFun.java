// Stand-in for the MoreFun channel SDK, a sign-in and billing service that is not rebuilt here.
package com.morefun;

import android.app.Activity;

import java.util.UUID;

public class MoreFun {
	/** Pay answers unpaid unless a test sets this. */
	public static boolean paid;

	public static void login(Activity activity, ILogin listener) {
		listener.onLoginSuccess(UUID.randomUUID().toString());
	}

	public static void pay(Activity activity, String orderId, String itemName, String amount, IMoreFunPay listener) {
		listener.onMorefunPay(paid ? "success" : "fail");
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void logout(Activity activity, ILogout listener) {
		listener.onLogout();
	}
}
