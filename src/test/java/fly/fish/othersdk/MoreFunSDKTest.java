/*
 * Drives the static MoreFunSDK entry points against a Robolectric activity and checks what each
 * leaves on it: the init code reaching the listener, the result code and extras after login and
 * pay, and finishing after exit. Pay outcomes depend on the static MoreFun.paid flag, which
 * MoreFun.pay turns into "success" or "fail". Because the flag persists between tests, the pay
 * test sets it before each call.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.morefun.MoreFun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFunSDKTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void initReachesListener() {
		// A one-slot array lets the lambda store the code, and -1 survives if the listener is
		// never called, so the assert then fails.
		int[] code = {-1};
		MoreFunSDK.initSDK(activity, false, (c, msg) -> code[0] = c);
		assertEquals(0, code[0]);
	}

	@Test
	public void loginHandsBackTicket() {
		MoreFunSDK.login(activity, new Intent());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("ticket"));
	}

	@Test
	public void payIsCanceledUnlessPaid() {
		MoreFun.paid = false;
		MoreFunSDK.paySDK(activity, new Intent(), "o1", "gem", "6");
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		MoreFun.paid = true;
		MoreFunSDK.paySDK(activity, new Intent(), "o1", "gem", "6");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("o1", shadowOf(activity).getResultIntent().getStringExtra("orderId"));
	}

	@Test
	public void lifecycleThenExitFinishes() {
		MoreFunSDK.onResume(activity);
		MoreFunSDK.onPause(activity);
		MoreFunSDK.exit(activity);
		assertTrue(activity.isFinishing());
	}
}
