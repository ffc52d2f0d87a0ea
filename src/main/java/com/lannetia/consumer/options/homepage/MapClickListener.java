/*
 * Tapping the map hides the selected marker's info window and its radius circle. Both must already
 * exist, so nothing happens before the first marker tap.
 */
package com.lannetia.consumer.options.homepage;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {

	final HomepageFragment fragment;

	MapClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (fragment.selectedMarker != null && fragment.radiusCircle != null) {
			fragment.selectedMarker.hideInfoWindow();
			fragment.radiusCircle.setVisible(false);
		}
	}
}
