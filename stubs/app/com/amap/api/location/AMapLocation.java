package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for an AMap location fix: a platform Location with the city it lies in and its error
 * state.
 */
public class AMapLocation extends Location {
	private final String city;
	private final AMapException exception;

	AMapLocation(double latitude, double longitude, String city, int errorCode) {
		super("lbs");
		setLatitude(latitude);
		setLongitude(longitude);
		this.city = city;
		this.exception = new AMapException(errorCode);
	}

	public String getCity() {
		return city;
	}

	public AMapException getAMapException() {
		return exception;
	}
}
