/*
 * Cocos2d-x activity base that passes each lifecycle event to the process-wide dispatcher from
 * LorlalinApplication.getApp(). Native code is told of create, start, resume and results after the
 * framework's own handling, and of pause, stop and destroy before it. It also has helpers that
 * pause, resume or queue work on the inherited GL surface, and a StrictMode switch for debuggable
 * builds.
 */
package lorlalin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Forwards lifecycle callbacks to the static LorlalinApplication.getApp() dispatcher, which passes
 * them to native code.
 */
public abstract class LorlalinActivity extends Cocos2dxActivity {
	
	/**
	 * Turns on a thread policy that detects every violation and logs it, but only when the
	 * installed package carries FLAG_DEBUGGABLE; a missing package is logged and otherwise
	 * ignored.
	 */
	public static void useStrictMode( Context context ){
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
			
		    if( (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ){
		    	Log.d("lorlalin", "----- StrictMode -----");
		    	StrictMode.setThreadPolicy( new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build() );
		    }
		} catch (PackageManager.NameNotFoundException e) {
			Log.e( "lorlalin", "", e );
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Relies on ddApp having been set in LorlalinApplication.attachBaseContext, which happens
		// only after a native library loads.
		LorlalinApplication.getApp().onActivityResult(this, requestCode, resultCode, data);
	}
	
	/**
	 * Super is not called, so the back key never finishes this activity; it is only logged.
	 */
	@Override
	public void onBackPressed(){
		Log.i("lorlalin.LorlalinActivity", "onBackPressed");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		LorlalinApplication.getApp().onActivityCreate(this);
	}
	
	@Override
	protected void onDestroy(){
		// Native code is told first so it runs while the activity is not yet torn down.
		LorlalinApplication.getApp().onActivityDestroy(this);
		super.onDestroy();
	}
	
	public void onGLViewPause(){
		mGLSurfaceView.onPause();
	}
	
	public void onGLViewResume(){
		mGLSurfaceView.onResume();
	}
	
	@Override
	protected void onPause(){
		LorlalinApplication.getApp().onActivityPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		LorlalinApplication.getApp().onActivityResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LorlalinApplication.getApp().onActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		LorlalinApplication.getApp().onActivityStop(this);
		super.onStop();
	}
	
	public void queueGLViewEvent( Runnable r ){
		// GLSurfaceView.queueEvent runs the runnable on the rendering thread, not the caller's.
		mGLSurfaceView.queueEvent(r);
	}
	
}
