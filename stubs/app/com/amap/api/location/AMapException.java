package com.amap.api.location;

/**
 * Stand-in for the error state an AMap location fix carries: code 0 when the fix is good.
 */
public class AMapException {
	private final int errorCode;

	AMapException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
