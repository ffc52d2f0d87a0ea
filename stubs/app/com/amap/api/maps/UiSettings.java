package com.amap.api.maps;

/**
 * Stand-in for the AMap map's control settings; the map draws no controls, so it only keeps them.
 */
public class UiSettings {
	boolean scaleControls;
	boolean zoomControls = true;
	int logoPosition;

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControls = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setLogoPosition(int position) {
		logoPosition = position;
	}
}
