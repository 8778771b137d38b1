package stubs.lorlalin;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lorlalin.LorlalinApplication;
import lorlalin.LorlalinWebActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Stand-in for the game's native library (liblorlalin, liblorlalin_app, libcocosdenshion), which
 * can't be had here: a Robolectric shadow of LorlalinApplication.nativeMethod. It logs and records
 * each call; what 0, the library's first call, starts a new record. On 300 it gives the
 * LorlalinWebActivity its WebView as content view, as the native side must.
 */
@Implements(LorlalinApplication.class)
public class ShadowLorlalinApplication extends ShadowApplication {
	
	public static class Call {
		public final int what;
		public final long arg1;
		public final int arg2;
		public final Object intentOrUri;
		public final Object broadcastReceiver;
		
		Call( int what, long arg1, int arg2, Object intentOrUri, Object broadcastReceiver ){
			this.what = what;
			this.arg1 = arg1;
			this.arg2 = arg2;
			this.intentOrUri = intentOrUri;
			this.broadcastReceiver = broadcastReceiver;
		}
	}
	
	public static final List<Call> calls = Collections.synchronizedList( new ArrayList<Call>() );
	
	@Implementation
	protected static void nativeMethod( Context context, int what, long arg1, int arg2, String strArg, int width, int height, String pkg, String cls, Object intentOrUri, Object broadcastReceiver ){
		Log.i("liblorlalin", "nativeMethod what="+ what +" arg1="+ arg1 +" arg2="+ arg2 +" "+ context.getClass().getName());
		if( what == 0 ){
			calls.clear();
		}
		calls.add( new Call(what, arg1, arg2, intentOrUri, broadcastReceiver) );
		
		if( what == 300 ){
			LorlalinWebActivity activity = (LorlalinWebActivity) context;
			activity.webView = new WebView(activity);
			activity.setContentView(activity.webView);
		}
	}
	
	/** The what codes of the recorded calls, in order. */
	public static List<Integer> whats(){
		List<Integer> whats = new ArrayList<Integer>();
		synchronized( calls ){
			for( Call call : calls ){
				whats.add(call.what);
			}
		}
		return whats;
	}
}
