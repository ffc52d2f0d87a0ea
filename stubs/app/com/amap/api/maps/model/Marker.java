package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for a marker on the AMap map: its position, the object the app hangs on it, and its
 * info window, which the map builds and shows.
 */
public class Marker {
	private final AMap map;
	private final LatLng position;
	private Object object;

	/** Made by AMap.addMarker. */
	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		// Only the position is kept; title, snippet and icon are dropped, where the SDK's marker
		// keeps them.
		this.position = options.position;
	}

	public LatLng getPosition() {
		return position;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		map.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return map.isInfoWindowShown(this);
	}

	public void remove() {
		map.removeMarker(this);
	}
}
