/*
 * Bridges a host Activity to the MoreFun SDK through static methods. initSDK reports success at
 * once. login and paySDK start the SDK's flows and, from the SDK callback, write the result into
 * the caller's Intent, set the Activity result and finish the Activity. exit finishes the Activity
 * once the SDK reports logout, and onResume and onPause pass the Activity lifecycle on to the SDK.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.morefun.ILogin;
import com.morefun.ILogout;
import com.morefun.IMoreFunPay;
import com.morefun.MoreFun;

import fly.fish.aidl.CallBackListener;

// The MoreFun SDK comes from stubs/ in this build; the notes on Errors below tell of the class as first built.
public class MoreFunSDK {
	private static boolean isShowDialog = false;
	private static String ST_ID;

	/**
	 * Constructing always throws an Error, so the class is used only through its static members.
	 */
	public MoreFunSDK() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.morefun cannot be resolved\n\tThe import com.morefun cannot be resolved\n\tThe import com.morefun cannot be resolved\n\tThe import com.morefun cannot be resolved\n\tMoreFun cannot be resolved\n\tMoreFun cannot be resolved\n\tILogin cannot be resolved to a type\n\tThe method onLoginSuccess(String) of type new ILogin(){} must override or implement a supertype method\n\tMoreFun cannot be resolved\n\tIMoreFunPay cannot be resolved to a type\n\tThe method onMorefunPay(String) of type new IMoreFunPay(){} must override or implement a supertype method\n\tMoreFun cannot be resolved\n\tILogout cannot be resolved to a type\n\tThe method onLogout() of type new ILogout(){} must override or implement a supertype method\n");
	}

	/**
	 * 初始化SDK
	 */
	public static void initSDK(Activity activity, boolean isDebug,
			final CallBackListener listener) {
		// Calls the listener with code 0 right away, without calling the SDK.
		listener.callback(0, "init success");
	}

	static SharedPreferences sharedPreferences;

	/**
	 * 登录
	 */
	public static void login(final Activity activity, final Intent data) {
		MoreFun.login(activity, new ILogin() {
			@Override
			public void onLoginSuccess(String ticket) {
				// The ticket is kept in the static ST_ID field and also returned under the
				// "ticket" extra; only a success callback is handled here.
				ST_ID = ticket;
				data.putExtra("ticket", ST_ID);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		});
	}

	/**
	 * 支付
	 */
	public static void paySDK(final Activity activity, final Intent data,
			final String orderId, final String itemName, String amount) {
		MoreFun.pay(activity, orderId, itemName, amount, new IMoreFunPay() {
			@Override
			public void onMorefunPay(String result) {
				// Only the exact string "success" counts as paid; any other result, including
				// null, sets RESULT_CANCELED and leaves orderId out. Either way the Activity
				// finishes.
				if ("success".equals(result)) {
					data.putExtra("orderId", orderId);
					activity.setResult(Activity.RESULT_OK, data);
				} else {
					activity.setResult(Activity.RESULT_CANCELED, data);
				}
				activity.finish();
			}
		});
	}

	/**
	 * Activity.onResume
	 * 
	 * @param activity
	 */
	public static void onResume(Activity activity) {
		MoreFun.onResume(activity);
	}

	/**
	 * Activity.onPause
	 * 
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		MoreFun.onPause(activity);
	}

	public static void exit(Activity activity) {
		MoreFun.logout(activity, new ILogout() {
			@Override
			public void onLogout() {
				activity.finish();
			}
		});
	}
}
