package com.amap.api.maps.model;

/**
 * Stand-in for an AMap marker icon: the drawable resource it shows.
 */
public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
