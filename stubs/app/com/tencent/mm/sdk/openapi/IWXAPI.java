/*
 * Stand-in for the WeChat SDK: the app's handle on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Registers the app, sends requests and reads answers out of intents.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	/** Hands an answer found in the intent to handler.onResp; false when the intent has none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
