/*
 * Stand-in for the WeChat SDK: WeChat's answer to a request.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * An answer: errCode 0 when done, -2 when the user cancelled; errStr may tell more.
 */
public class BaseResp {

	public int errCode;
	public String errStr;
	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	/** The kind of the request answered. */
	public int getType() {
		return type;
	}

	public boolean checkArgs() {
		return true;
	}
}
