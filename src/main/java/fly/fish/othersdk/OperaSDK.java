package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import fly.fish.aidl.CallBackListener;

// The IAppPay SDK could not be resolved when this class was built, so every entry point fails with an Error.
public class OperaSDK {

	public OperaSDK() {
		// No instance can be created; every call fails with an Error, which catch (Exception e)
		// does not intercept.
		throw new Error("Unresolved compilation problems: \n\tThe import com.iapppay.interfaces.callback.IPayAuthCallback cannot be resolved\n\tThe method login(Activity, boolean, new IPayAuthCallback(){}) is undefined for the type IAppPay\n\tIPayAuthCallback cannot be resolved to a type\n\tThe method onSuccess(String) of type new IPayAuthCallback(){} must override or implement a supertype method\n\tThe method onFail(String) of type new IPayAuthCallback(){} must override or implement a supertype method\n\tThe method onCancel() of type new IPayAuthCallback(){} must override or implement a supertype method\n");
	}

	/*
	 * 初始化SDK
	 */
	public static void initSDK(final Activity activity, boolean isDebug, final CallBackListener listener) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Loading the class only sets these fields to null, so it never throws; only calls do.
	 */
	static SharedPreferences sharedPreferences;
	private static String appID;
	private static String privateKey;
	private static String publicKey;
	private static String appuserid;


	/**
	 * 登录
	 */
	public static void loginSDK(final Activity activity, final Intent data) {
		// Throws before the Intent is read, so no login result is ever produced.
		throw new Error("Unresolved compilation problems: \n\tThe method login(Activity, boolean, new IPayAuthCallback(){}) is undefined for the type IAppPay\n\tIPayAuthCallback cannot be resolved to a type\n\tThe method onSuccess(String) of type new IPayAuthCallback(){} must override or implement a supertype method\n\tThe method onFail(String) of type new IPayAuthCallback(){} must override or implement a supertype method\n\tThe method onCancel() of type new IPayAuthCallback(){} must override or implement a supertype method\n");
	}


	/**
	 * 支付
	 */
	public static void paySDK(Activity activity, Intent data, String orderId, String itemName, String amount) {
		// Throws before orderId, itemName or amount are read.
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Every public method throws before it could call this, so this and the helpers below are
	 * reached only from inside the class.
	 */
	private static void payFailed(Activity activity, Bundle data) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private static String genUrl(String payurl, String transdata, String sign, String assitData, String clientdata, String signtype, String notifyUrl)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	private static boolean dealPaySuccess(String data)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	private static boolean signCpPaySuccessInfo(String data)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

}
