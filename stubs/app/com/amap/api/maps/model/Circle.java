package com.amap.api.maps.model;

/**
 * Stand-in for a circle on the AMap map; the map draws nothing, so it only keeps whether it is
 * shown.
 */
public class Circle {
	private boolean visible = true;

	/** Made by AMap.addCircle. */
	public Circle(CircleOptions options) {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
