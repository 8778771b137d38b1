package com.huawei.gameservice.sdk.control;

/**
 * Stand-in for the Huawei game-service SDK's callback: it hears whether a payment went through.
 */
public interface GameEventHandler
{
	void onResult(boolean paid);
}
