/*
 * Drives DDActivity through Robolectric and reads what reached native code from the calls that
 * ShadowLorlalinApplication records. One test follows a result, back and the closing lifecycle,
 * one checks the GL view helpers and the GL thread, and one checks when StrictMode's thread policy
 * is set.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import com.zj.gfjcsyx.egame.DDActivity;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubs.lorlalin.ShadowLorlalinApplication;
import stubs.lorlalin.ShadowLorlalinApplication.Call;

@RunWith(RobolectricTestRunner.class)
public class LorlalinActivityTest {
	
	/** Pause, stop, destroy and results reach native code; back only logs. */
	@Test
	public void lifecycleReachesNativeSide() {
		ActivityController<DDActivity> controller = Robolectric.buildActivity(DDActivity.class).setup();
		DDActivity activity = controller.get();
		
		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		Intent data = new Intent("picked");
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
		// Setup records six calls, indices 0 to 5, as LorlalinApplicationTest shows, so the
		// result's call is index 6.
		Call result = ShadowLorlalinApplication.calls.get(6);
		assertEquals(206, result.what);
		// The request code 7 arrives widened to a long in arg1.
		assertEquals(7L, result.arg1);
		assertEquals(Activity.RESULT_OK, result.arg2);
		assertSame(data, result.intentOrUri);
		
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		
		controller.pause().stop().destroy();
		// Indices 7 to 9 follow the result's call directly, so back recorded no call in between.
		assertEquals(Arrays.asList(203, 204, 205), ShadowLorlalinApplication.whats().subList(7, 10));
	}
	
	/** The GL helpers reach the GL view, and queued events run on the GL thread. */
	@Test
	public void glHelpersReachTheGlView() throws Exception {
		DDActivity activity = Robolectric.buildActivity(DDActivity.class).setup().get();
		activity.onGLViewPause();
		activity.onGLViewResume();
		// Both messages come from the GL view's own onPause and onResume, in call order, so
		// entries 0 and 1 show that each helper reached it.
		assertEquals("onPause", ShadowLog.getLogsForTag("Cocos2dxGLSurfaceView").get(0).msg);
		assertEquals("onResume", ShadowLog.getLogsForTag("Cocos2dxGLSurfaceView").get(1).msg);
		
		CompletableFuture<Thread> ranOn = new CompletableFuture<>();
		activity.queueGLViewEvent(() -> ranOn.complete(Thread.currentThread()));
		// The timeout makes an event that never runs fail the test instead of hanging it.
		assertNotSame(Thread.currentThread(), ranOn.get(5, TimeUnit.SECONDS));
	}
	
	/** StrictMode's logging thread checks are set only for a debuggable package. */
	@Test
	public void strictModeOnlyWhenDebuggable() {
		Application app = RuntimeEnvironment.getApplication();
		String lax = StrictMode.ThreadPolicy.LAX.toString();
		
		LorlalinActivity.useStrictMode(app);
		// A package that isn't debuggable leaves the thread policy equal to LAX.
		assertEquals(lax, StrictMode.getThreadPolicy().toString());
		
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		LorlalinActivity.useStrictMode(app);
		assertNotEquals(lax, StrictMode.getThreadPolicy().toString());
		// The thread policy stays on this thread after the test, so it is put back to LAX for
		// later tests.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
	}
}
