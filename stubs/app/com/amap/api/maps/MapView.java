package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap map view, a renderer: a plain view that draws no map. It holds the AMap
 * and shows the info window the map opens; its lifecycle calls resume and pause the map's
 * location source.
 */
public class MapView extends FrameLayout {
	private AMap map;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		if (map == null)
			map = new AMap(this);
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		getMap().resume();
	}

	public void onPause() {
		getMap().pause();
	}

	public void onDestroy() {
		getMap().pause();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
