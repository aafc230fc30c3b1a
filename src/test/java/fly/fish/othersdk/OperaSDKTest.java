/*
 * Checks OperaSDK's init, login and pay against IAppPay in a Robolectric activity. The init helper
 * writes an app ID and two Base64 RSA keys into the "iapppay" preferences before initSDK runs. The
 * pay helper builds the answer that IAppPay.startPay hands back. Only transdata signed with the
 * server's private key, while the game key is stored, yields RESULT_OK. An unpaid answer, one
 * signed with the game key, or an empty stored game key yields RESULT_CANCELED.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iapppay.IAppPay;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class OperaSDKTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private KeyPair game, server;

	/**
	 * Each call makes two new key pairs, so a later init replaces both keys. When withGameKey is
	 * false, privateKey is stored as an empty string.
	 */
	private int init(boolean withGameKey) throws Exception {
		game = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		server = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		activity.getSharedPreferences("iapppay", Activity.MODE_PRIVATE).edit().putString("appID", "app1")
				.putString("privateKey", withGameKey ? encode(game.getPrivate()) : "")
				.putString("publicKey", encode(server.getPublic())).commit();
		int[] code = {-1};
		OperaSDK.initSDK(activity, false, (c, msg) -> code[0] = c);
		return code[0];
	}

	private static String encode(Key key) {
		return Base64.getEncoder().encodeToString(key.getEncoded());
	}

	/** Pays o1: unpaid, or paid with a result that answerKey signs. */
	private int pay(PrivateKey answerKey) throws Exception {
		// paidAnswer is static, so it is reset first to keep an earlier answer from leaking. Left
		// null, startPay reports the order as unpaid.
		IAppPay.paidAnswer = null;
		if (answerKey != null) {
			String transdata = "{\"orderId\":\"o1\"}";
			Signature signer = Signature.getInstance("SHA256withRSA");
			signer.initSign(answerKey);
			signer.update(transdata.getBytes("UTF-8"));
			IAppPay.paidAnswer = new JSONObject().put("transdata", transdata)
					.put("sign", Base64.getEncoder().encodeToString(signer.sign())).toString();
		}
		OperaSDK.paySDK(activity, new Intent(), "o1", "gem", "6");
		return shadowOf(activity).getResultCode();
	}

	@Test
	public void initReadsPreferencesAndReachesListener() throws Exception {
		assertEquals(0, init(true));
		assertEquals("app1", OperaSDK.sharedPreferences.getString("appID", null));
	}

	@Test
	public void loginHandsBackUserId() {
		OperaSDK.loginSDK(activity, new Intent());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("appuserid"));
	}

	@Test
	public void paidOrderSignedByServerIsOk() throws Exception {
		init(true);
		assertEquals(Activity.RESULT_OK, pay(server.getPrivate()));
		assertEquals("o1", shadowOf(activity).getResultIntent().getStringExtra("orderId"));
	}

	@Test
	public void unpaidForgedOrUnsignableOrderIsCanceled() throws Exception {
		init(true);
		assertEquals(Activity.RESULT_CANCELED, pay(null));
		assertEquals(Activity.RESULT_CANCELED, pay(game.getPrivate()));
		// init(false) regenerates both pairs, so server is fresh and correctly signs the next
		// answer. The cancel comes from the empty game key alone.
		init(false);
		assertEquals(Activity.RESULT_CANCELED, pay(server.getPrivate()));
	}
}
