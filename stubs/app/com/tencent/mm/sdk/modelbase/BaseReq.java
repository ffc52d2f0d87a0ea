/*
 * Stand-in for the WeChat SDK: a request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request to WeChat, of a kind told by getType().
 */
public abstract class BaseReq {

	public abstract int getType();
}
