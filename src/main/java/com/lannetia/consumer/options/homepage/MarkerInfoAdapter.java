/*
 * Replaces the whole info window. Each request inflates a fresh map_marker_window view and lets
 * the fragment fill it from the marker's Shop, so getInfoContents returns null.
 */
package com.lannetia.consumer.options.homepage;

import android.view.View;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.model.Marker;
import com.lannetia.consumer.R;

class MarkerInfoAdapter implements InfoWindowAdapter {

	final HomepageFragment fragment;

	MarkerInfoAdapter(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View markerWindowView = HomepageFragment.layoutInflater.inflate(R.layout.map_marker_window, null);
		fragment.fillMarkerWindow(marker, markerWindowView);
		return markerWindowView;
	}
}
