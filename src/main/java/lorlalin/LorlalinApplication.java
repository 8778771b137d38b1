/*
 * Application class that starts the native side. attachBaseContext installs MultiDex, reads two
 * integer meta-data values, picks the native libraries from them, makes a first native call with
 * what 0, builds the dispatcher in the static ddApp and reports attach; onCreate then reports
 * create. Later activity, broadcast, web and exit events all reach native code through the one
 * static nativeMethod, told apart by its what code.
 */
package lorlalin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

public class LorlalinApplication extends Application {
	
	public static LorlalinAppInterface getApp(){
		return ddApp;
	}
	
	/**
	 * Set only in attachBaseContext after a library has loaded; stays null when both version
	 * values are 0 or less.
	 */
	protected static LorlalinAppInterface ddApp;
	
	/**
	 * Single native entry point; what selects the event, arg1/arg2 carry request and result codes
	 * for activity results, intentOrUri carries an Intent, and callers fill unused slots with 0,
	 * "" or null.
	 */
	public static native void nativeMethod( Context context, int what, long arg1, int arg2, String strArg, int width, int height, String pkg, String cls, Object intentOrUri, Object broadcastReceiver );
	
	/**
	 * Failures thrown as an Exception are logged rather than passed up to the caller.
	 */
	public static void loadNativeLibrary( String name ){
		try {
			System.loadLibrary(name);
		} catch (Exception e) {
			Log.e("lorlalin", "", e);
		}
	}
	
	public static void showToast(final String message, final int duration){
		// Needs an activity to have gone through onActivityCreate; the toast is then posted to
		// that activity's UI thread, so callers may use any thread.
		final Activity activity = ddApp.getActivity();
		activity.runOnUiThread( new Runnable(){
			@Override
			public void run() {
				Toast.makeText(activity, message, duration).show();
			}
		} );
	}
	
	public static void terminateProcess() {
		try {
			// Any failure finishing the activity is printed, and the process is killed either way.
			ddApp.getActivity().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		android.os.Process.killProcess( android.os.Process.myPid() );
	}

	/**
	 * Filled from meta-data DD_CC_V and DD_UT_V; they stay 0 if the read fails or a key is absent,
	 * since Bundle.getInt returns 0 then.
	 */
	private int ccVersion = 0;
	private int utVersion = 0;
	
	@Override
	protected void attachBaseContext( Context context ){
		super.attachBaseContext(context);
		
		try {
			// If the MultiDex class cannot be found, the exception is caught before install is
			// reached and only a warning is logged.
			Class.forName("android.support.multidex.MultiDex");
			MultiDex.install(this);
		}
		catch (Exception e) {
			Log.w("lorlalin", e.getMessage());
		}
		
		try {
			// With no meta-data block, metaData is null and getInt throws; the catch leaves both
			// versions at 0, so no library loads.
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if( ai != null ){
				ccVersion = ai.metaData.getInt("DD_CC_V");
				utVersion = ai.metaData.getInt("DD_UT_V");
			}
		}
		catch (Exception e) {
			Log.e("lorlalin", "", e);
		}
		
		Log.d("lorlalin", "LorlalinApplication.attachBaseContext "+ ccVersion +"/"+ utVersion );
		
		// Any positive DD_UT_V loads lorlalin and DD_CC_V is ignored. If neither value is positive,
		// no library loads and ddApp is not set here.
		if( ddutVersion()>0 ){
			System.loadLibrary("lorlalin");
		}else if( ddccVersion()>0 ){
			// For DD_CC_V 100, cocosdenshion is loaded before lorlalin_app.
			if( ddccVersion() == 100 ){
				System.loadLibrary("cocosdenshion");
			}
			System.loadLibrary("lorlalin_app");
		}else{
			return;
		}
		
		// First native call, with what 0; it must follow the library load and comes before the
		// dispatcher exists.
		nativeMethod( this, 0, 0L, 0, "", 0, 0, "", "", null, null );
		
		try {
			// Anonymous dispatcher that turns each interface call into one nativeMethod call with
			// the matching what code; it also remembers the application and the current activity.
			ddApp = new LorlalinAppInterface(){
				LorlalinApplication attachedApp;
				LorlalinActivity currentActivity;
				
				@Override
				public void exit( LorlalinActivity activity ){
					nativeMethod( activity, LorlalinAppInterface.What_exit, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public LorlalinActivity getActivity(){
					return currentActivity;
				}
				
				@Override
				public LorlalinApplication getApplication(){
					return attachedApp;
				}
				
				@Override
				public void onActivityCreate(LorlalinActivity activity) {
					// Not cleared on destroy, so getActivity keeps returning the last created
					// activity.
					currentActivity = activity;
					nativeMethod( activity, LorlalinAppInterface.What_onActivityCreate, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public void onActivityDestroy(LorlalinActivity activity) {
					nativeMethod( activity, LorlalinAppInterface.What_onActivityDestroy, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public void onActivityPause(LorlalinActivity activity) {
					nativeMethod( activity, LorlalinAppInterface.What_onActivityPause, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public void onActivityResult(LorlalinActivity activity, int requestCode, int resultCode, Intent data) {
					// requestCode widens into the long arg1, resultCode goes in arg2, and the
					// result Intent travels as intentOrUri.
					nativeMethod( activity, LorlalinAppInterface.What_onActivityResult, requestCode, resultCode, "", 0, 0, "", "", data, null );
				}
				
				@Override
				public void onActivityResume(LorlalinActivity activity) {
					nativeMethod( activity, LorlalinAppInterface.What_onActivityResume, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public void onActivityStart(LorlalinActivity activity) {
					nativeMethod( activity, LorlalinAppInterface.What_onActivityStart, 0, 0, "", 0, 0, "", "", null, null );
				}

				@Override
				public void onActivityStop(LorlalinActivity activity) {
					nativeMethod( activity, LorlalinAppInterface.What_onActivityStop, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public void onApplicationAttachBaseContext(LorlalinApplication application) {
					attachedApp = application;
					nativeMethod( application, LorlalinAppInterface.What_onApplicationAttachBaseContext, 0, 0, "", 0, 0, "", "", null, null );
				}
				
				@Override
				public void onApplicationCreate(LorlalinApplication application) {
					nativeMethod( application, LorlalinAppInterface.What_onApplicationCreate, 0, 0, "", 0, 0, "", "", null, null );
				}
			
			};
		} catch (Exception e) {
			Log.e("lorlalin", "LorlalinApplication.", e);
		}
		
		// Runs outside the try, after the dispatcher is built; the early return above means this
		// is reached only once a library has loaded.
		ddApp.onApplicationAttachBaseContext(this);
	}

	public int ddccVersion() {
		return ccVersion;
	}
	
	public int ddutVersion() {
		return utVersion;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("lorlalin", "LorlalinApplication.onCreate");
		
		// Android calls attachBaseContext before onCreate, so ddApp is already set here whenever a
		// library was loaded.
		ddApp.onApplicationCreate(this);
	}
}
