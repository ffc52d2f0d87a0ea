package com.amap.api.cloud.model;

/**
 * Stand-in for the AMap cloud search's error: a query that cannot be searched.
 */
public class AMapCloudException extends Exception {
	private static final long serialVersionUID = 1L;

	public AMapCloudException(String message) {
		super(message);
	}
}
