/*
 * Connects a host Activity to the IAppPay SDK. initSDK loads appID and an RSA key pair from the
 * "iapppay" preferences into static fields. loginSDK stores the returned user id, and paySDK
 * builds a signed order, sends it as query parameters on the stored pay URL and verifies the
 * signed answer. initSDK must run before login and pay, because both read the static fields it
 * fills. On success the result is RESULT_OK with the intent data; other outcomes go through
 * payFailed with RESULT_CANCELED, and each path finishes the Activity.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.iapppay.IAppPay;
import com.iapppay.interfaces.callback.IPayAuthCallback;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import fly.fish.aidl.CallBackListener;

// The IAppPay SDK comes from stubs/ in this build; the notes on Errors below tell of the class as first built.
public class OperaSDK {

	/**
	 * Constructing always throws an Error; only the static members are meant to be used.
	 */
	public OperaSDK() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.iapppay.interfaces.callback.IPayAuthCallback cannot be resolved\n\tThe method login(Activity, boolean, new IPayAuthCallback(){}) is undefined for the type IAppPay\n\tIPayAuthCallback cannot be resolved to a type\n\tThe method onSuccess(String) of type new IPayAuthCallback(){} must override or implement a supertype method\n\tThe method onFail(String) of type new IPayAuthCallback(){} must override or implement a supertype method\n\tThe method onCancel() of type new IPayAuthCallback(){} must override or implement a supertype method\n");
	}

	/*
	 * 初始化SDK
	 */
	public static void initSDK(final Activity activity, boolean isDebug, final CallBackListener listener) {
		sharedPreferences = activity.getSharedPreferences("iapppay", Activity.MODE_PRIVATE);
		// Missing keys read as empty strings, so an unset key pair fails when paySDK signs or
		// checks the answer, and the payment ends in payFailed.
		appID = sharedPreferences.getString("appID", "");
		privateKey = sharedPreferences.getString("privateKey", "");
		publicKey = sharedPreferences.getString("publicKey", "");
		IAppPay.init(activity, appID);
		listener.callback(0, "init success");
	}

	static SharedPreferences sharedPreferences;
	private static String appID;
	private static String privateKey;
	private static String publicKey;
	private static String appuserid;


	/**
	 * 登录
	 */
	public static void loginSDK(final Activity activity, final Intent data) {
		IAppPay.login(activity, false, new IPayAuthCallback() {
			@Override
			public void onSuccess(String userId) {
				appuserid = userId;
				data.putExtra("appuserid", appuserid);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}

			@Override
			public void onFail(String msg) {
				// Login failure and cancel both end the Activity with RESULT_CANCELED, carrying
				// the request intent's extras.
				payFailed(activity, data.getExtras());
			}

			@Override
			public void onCancel() {
				payFailed(activity, data.getExtras());
			}
		});
	}


	/**
	 * 支付
	 */
	public static void paySDK(Activity activity, Intent data, String orderId, String itemName, String amount) {
		// Falls back to an empty Bundle so the copy loop and the notifyurl lookup still work when
		// the intent has no extras.
		Bundle extras = data.getExtras() != null ? data.getExtras() : new Bundle();
		try {
			JSONObject order = new JSONObject().put("appID", appID).put("orderId", orderId).put("itemName", itemName)
					.put("amount", amount).put("appuserid", appuserid);
			// Extras are copied after the fixed fields, so an extra with the same key, such as
			// "amount", replaces that field before signing.
			for (String key : extras.keySet()) {
				order.put(key, extras.get(key));
			}
			String transdata = order.toString();
			Signature signer = Signature.getInstance("SHA256withRSA");
			// The stored private key is Base64 PKCS#8; the signature covers the UTF-8 bytes of
			// exactly the JSON string sent as transdata.
			signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signer.update(transdata.getBytes(StandardCharsets.UTF_8));
			String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
			String url = genUrl(sharedPreferences.getString("payurl", ""), transdata, sign, "", "", "RSA", extras.getString("notifyurl", ""));
			IAppPay.startPay(activity, url, new IAppPay.IPayResultCallback() {
				@Override
				public void onPayResult(String signvalue) {
					// A result counts as paid only when it parses as JSON whose sign verifies over
					// its transdata; anything else, including null, goes to payFailed.
					if (dealPaySuccess(signvalue)) {
						data.putExtra("orderId", orderId);
						activity.setResult(Activity.RESULT_OK, data);
						activity.finish();
					} else {
						payFailed(activity, extras);
					}
				}
			});
		} catch (Exception e) {
			// Any failure while building, signing or starting the payment ends the Activity as
			// cancelled.
			payFailed(activity, extras);
		}
	}

	private static void payFailed(Activity activity, Bundle data) {
		activity.setResult(Activity.RESULT_CANCELED, new Intent().replaceExtras(data));
		activity.finish();
	}

	private static String genUrl(String payurl, String transdata, String sign, String assitData, String clientdata, String signtype, String notifyUrl)
	{
		// Uri.Builder URL-encodes each value, so transdata {"a":1} is sent as %7B%22a%22%3A1%7D.
		return Uri.parse(payurl).buildUpon().appendQueryParameter("transdata", transdata).appendQueryParameter("sign", sign)
				.appendQueryParameter("assitData", assitData).appendQueryParameter("clientdata", clientdata)
				.appendQueryParameter("signtype", signtype).appendQueryParameter("notifyurl", notifyUrl).build().toString();
	}

	private static boolean dealPaySuccess(String data)
	{
		return data != null && signCpPaySuccessInfo(data);
	}

	private static boolean signCpPaySuccessInfo(String data)
	{
		try {
			JSONObject answer = new JSONObject(data);
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			verifier.update(answer.getString("transdata").getBytes(StandardCharsets.UTF_8));
			// Returns false on a missing field, bad Base64, a bad key or a signature mismatch.
			return verifier.verify(Base64.decode(answer.getString("sign"), Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

}
