/*
 * Checks LorlalinWebActivity's page and its back handling. The WebView is made by the native call
 * with what 300, which ShadowLorlalinApplication answers by building it and setting it as content
 * view. Back and the page's JavaScript calls either step back in history or finish the activity.
 */
package lorlalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubs.lorlalin.ShadowLorlalinApplication;

@RunWith(RobolectricTestRunner.class)
public class LorlalinWebActivityTest {
	
	/** The page comes from native code; back steps through its history, then leaves. */
	@Test
	public void backStepsThroughHistoryThenLeaves() {
		LorlalinWebActivity activity = Robolectric.buildActivity(LorlalinWebActivity.class).setup().get();
		// Index 3 is the activity's first call, after the application's three.
		assertEquals(300, (int) ShadowLorlalinApplication.whats().get(3));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.webView, content.getChildAt(0));
		
		ShadowWebView page = shadowOf(activity.webView);
		page.pushEntryToHistory("file:///a.html");
		page.pushEntryToHistory("file:///b.html");
		// With history a then b, canGoBack holds, so back goes back once and the activity stays.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(1, page.getGoBackInvocations());
		
		// Now only a remains, so back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
	
	/** The page's jsGoBack goes back, and jsBackToGame leaves on the activity's thread. */
	@Test
	public void jsCallsFromThePage() throws Exception {
		LorlalinWebActivity activity = Robolectric.buildActivity(LorlalinWebActivity.class).setup().get();
		shadowOf(activity.webView).pushEntryToHistory("file:///a.html");
		shadowOf(activity.webView).pushEntryToHistory("file:///b.html");
		activity.jsGoBack();
		assertFalse(activity.webView.canGoBack());
		
		Thread js = new Thread(() -> activity.jsBackToGame("game://back"));
		js.start();
		js.join();
		// jsBackToGame returned on its own thread without finishing, because the finish waits on
		// the main looper.
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
