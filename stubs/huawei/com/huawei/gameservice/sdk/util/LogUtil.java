package com.huawei.gameservice.sdk.util;

import android.util.Log;

/**
 * Stand-in for the Huawei game-service SDK's logger: it logs through android.util.Log.
 */
public class LogUtil
{
	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}
}
