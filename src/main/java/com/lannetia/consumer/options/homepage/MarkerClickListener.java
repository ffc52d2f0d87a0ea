/*
 * For a marker carrying a Shop, the marker becomes the selected one, its info window opens and a
 * new service-radius circle is added. A previous circle still visible is hidden before the new one
 * replaces it. Returning true marks the tap as consumed.
 */
package com.lannetia.consumer.options.homepage;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.lannetia.consumer.pojo.shop.Shop;

class MarkerClickListener implements AMap.OnMarkerClickListener {

	final HomepageFragment fragment;

	MarkerClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.getObject() instanceof Shop) {
			Shop shop = (Shop) marker.getObject();
			if (shop != null) {
				fragment.selectedMarker = marker;
				marker.showInfoWindow();
				Circle circle = fragment.map.addCircle(fragment.createCircleOptions(marker, shop));
				if (fragment.radiusCircle != null && fragment.radiusCircle.isVisible()) {
					fragment.radiusCircle.setVisible(false);
				}
				fragment.radiusCircle = circle;
			}
		}
		return true;
	}
}
