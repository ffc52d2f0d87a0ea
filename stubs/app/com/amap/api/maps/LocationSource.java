package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap map's source of "my location": the map activates it while my-location is
 * on and the map is resumed, and hands it a listener for the fixes.
 */
public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
