package com.amap.api.services.geocoder;

import com.amap.api.cloud.model.LatLonPoint;

/**
 * Stand-in for one AMap geocoding match: its point and its city.
 */
public class GeocodeAddress {
	private final LatLonPoint point;
	private final String city;

	GeocodeAddress(LatLonPoint point, String city) {
		this.point = point;
		this.city = city;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getCity() {
		return city;
	}
}
