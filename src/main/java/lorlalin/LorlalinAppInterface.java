/*
 * Contract for the dispatcher that LorlalinApplication builds. Its constants are the what codes
 * given to nativeMethod: 100s mark application events, 200s activity events, and 210 exit.
 */
package lorlalin;

import android.content.Intent;

public interface LorlalinAppInterface {
	
	/**
	 * Each dispatcher method sends exactly one of these codes; other what values used in this
	 * package (0, 300, 401) are passed as literals.
	 */
	public static final int What_onApplicationAttachBaseContext = 100;
	public static final int What_onApplicationCreate = 101;
	public static final int What_onActivityCreate = 200;
	public static final int What_onActivityStart = 201;
	public static final int What_onActivityResume = 202;
	public static final int What_onActivityPause = 203;
	public static final int What_onActivityStop = 204;
	public static final int What_onActivityDestroy = 205;
	public static final int What_onActivityResult = 206;
	public static final int What_exit = 210;
	
	
	
	/**
	 * Sends What_exit for the given activity; nothing on the Java side finishes it.
	 */
	void exit(LorlalinActivity activity);
	/**
	 * Returns the most recently created activity, not necessarily one still alive.
	 */
	LorlalinActivity getActivity();
	LorlalinApplication getApplication();
	
	void onActivityCreate(LorlalinActivity activity);
	void onActivityDestroy(LorlalinActivity activity);
	void onActivityPause(LorlalinActivity activity);
	void onActivityResult(LorlalinActivity activity, int requestCode, int resultCode, Intent data);
	void onActivityResume(LorlalinActivity activity);
	void onActivityStart(LorlalinActivity activity);
	void onActivityStop(LorlalinActivity activity);
	
	void onApplicationAttachBaseContext(LorlalinApplication application);
	void onApplicationCreate(LorlalinApplication application);
	
}
