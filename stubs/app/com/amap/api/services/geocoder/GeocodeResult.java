package com.amap.api.services.geocoder;

import java.util.List;

/**
 * Stand-in for an AMap geocoding answer: the matches, best first.
 */
public class GeocodeResult {
	private final List<GeocodeAddress> addresses;

	GeocodeResult(List<GeocodeAddress> addresses) {
		this.addresses = addresses;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
