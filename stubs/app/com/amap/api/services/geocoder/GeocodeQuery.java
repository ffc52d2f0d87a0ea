package com.amap.api.services.geocoder;

/**
 * Stand-in for an AMap geocoding request: a place name (a city or an address) and the city to
 * look in, which may be empty.
 */
public class GeocodeQuery {
	final String locationName;
	final String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}
}
