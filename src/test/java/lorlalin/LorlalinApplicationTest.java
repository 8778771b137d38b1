/*
 * Checks how LorlalinApplication starts, and its exit, toast and terminate helpers, reading native
 * calls from ShadowLorlalinApplication's record. The call with what 0 clears that record, so a
 * start that makes no calls leaves the earlier list in place.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zj.gfjcsyx.egame.DDActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.lorlalin.ShadowLorlalinApplication;

@RunWith(RobolectricTestRunner.class)
public class LorlalinApplicationTest {
	
	/** The app starts from its manifest, then its launcher activity, as Android starts them. */
	@Test
	public void startsFromManifestThenLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric builds the application the manifest names, so getApp must wrap that same
		// instance.
		assertSame(app, LorlalinApplication.getApp().getApplication());
		
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		
		assertSame(DDActivity.class, launcher);
		// Six calls in this order, and the next test shows that attachBaseContext alone gives 0
		// and 100.
		assertEquals(Arrays.asList(0, 100, 101, 200, 201, 202), ShadowLorlalinApplication.whats());
		assertSame(activity, LorlalinApplication.getApp().getActivity());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of the content is the GL view that is set as content view in onCreate.
		assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
	}
	
	/** A positive DD_UT_V (like DD_CC_V) starts the native side; with neither, nothing starts. */
	@Test
	public void attachBaseContextStartsNativeSideOnlyForAPositiveVersion() {
		Application base = RuntimeEnvironment.getApplication();
		Bundle metaData = shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName()).applicationInfo.metaData;
		// With DD_CC_V gone, only DD_UT_V can start the native side here.
		metaData.remove("DD_CC_V");
		metaData.putInt("DD_UT_V", 2);
		
		LorlalinApplication app = new LorlalinApplication();
		app.attachBaseContext(base);
		// The list now holds only this attach's calls, because what 0 cleared the earlier records.
		assertEquals(Arrays.asList(0, 100), ShadowLorlalinApplication.whats());
		assertSame(app, LorlalinApplication.getApp().getApplication());
		
		metaData.remove("DD_UT_V");
		// ddApp is static, and clearing it keeps the first app from answering getApp below.
		LorlalinApplication.ddApp = null;
		new LorlalinApplication().attachBaseContext(base);
		// This is still the first attach's list: this attach recorded nothing, not even what 0.
		assertEquals(Arrays.asList(0, 100), ShadowLorlalinApplication.whats());
		assertNull(LorlalinApplication.getApp());
	}
	
	/** Exit reaches native code, a toast shows from any thread, terminateProcess finishes and kills. */
	@Test
	public void exitToastAndTerminateProcess() throws Exception {
		DDActivity activity = Robolectric.buildActivity(DDActivity.class).setup().get();
		
		LorlalinApplication.getApp().exit(activity);
		// Index 6 is the first call after the six that setup records.
		assertEquals(210, (int) ShadowLorlalinApplication.whats().get(6));
		
		Thread other = new Thread(() -> LorlalinApplication.showToast("saved", Toast.LENGTH_SHORT));
		other.start();
		other.join();
		// join only ensures that showToast returned; the toast appears only after the main looper
		// runs its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		
		LorlalinApplication.terminateProcess();
		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill of this process's pid instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
