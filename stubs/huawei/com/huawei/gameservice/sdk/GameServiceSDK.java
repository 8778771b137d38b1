package com.huawei.gameservice.sdk;

import android.app.Activity;

import com.huawei.gameservice.sdk.control.GameEventHandler;

import java.util.Map;

/**
 * Stand-in for the Huawei game-service SDK's payment entry, a billing service that can't be had
 * here. It pays nothing: every request is answered unpaid through the handler, and the last request
 * is kept in lastPayParams.
 */
public class GameServiceSDK
{
	public static Map<String, Object> lastPayParams;

	public static void startPay(Activity activity, Map<String, Object> payParams,
			GameEventHandler handler)
	{
		lastPayParams = payParams;
		handler.onResult(false);
	}
}
