/*
 * Sends an explicit broadcast to LorlalinBroadcastReceiver and checks in
 * ShadowLorlalinApplication's record that the receiver passed the intent and itself to native code
 * as what 401.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.lorlalin.ShadowLorlalinApplication;
import stubs.lorlalin.ShadowLorlalinApplication.Call;

@RunWith(RobolectricTestRunner.class)
public class LorlalinBroadcastReceiverTest {
	
	/** A broadcast to the manifest's receiver reaches native code as 401. */
	@Test
	public void broadcastReachesNativeSide() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, LorlalinBroadcastReceiver.class).setAction("game.NOTIFY"));
		// Delivery runs on the main looper, so the looper must idle before the call is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		
		// Index 3 takes the three calls recorded before the broadcast's to come from the
		// application's start.
		Call call = ShadowLorlalinApplication.calls.get(3);
		assertEquals(401, call.what);
		assertEquals("game.NOTIFY", ((Intent) call.intentOrUri).getAction());
		assertTrue(call.broadcastReceiver instanceof LorlalinBroadcastReceiver);
	}
}
