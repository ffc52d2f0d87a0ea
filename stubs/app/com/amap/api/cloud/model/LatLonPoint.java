package com.amap.api.cloud.model;

import java.io.Serializable;

/**
 * Stand-in for the AMap SDK's geographic point of cloud items and geocoder results.
 */
public class LatLonPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
