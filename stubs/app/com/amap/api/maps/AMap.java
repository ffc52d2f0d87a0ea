package com.amap.api.maps;

import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map, a renderer: it keeps its markers, circles, camera and listeners and
 * draws nothing. A tap (click) on a marker's position goes to the marker click listener, and opens
 * the marker's info window when no listener takes it; a tap elsewhere goes to the map click
 * listener. The info window is the adapter's view, shown in the MapView; a tap on it
 * (clickInfoWindow) goes to the info window click listener.
 */
public class AMap {
	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = 10;

	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private boolean sourceActive;
	private int myLocationType;
	private Location myLocation;

	private InfoWindowAdapter infoWindowAdapter;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMapClickListener mapClickListener;
	private Marker windowMarker;
	private View windowView;

	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = location;
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled)
			resume();
		else
			pause();
	}

	/**
	 * Only stored; the camera never follows fixes, unlike the SDK's follow types.
	 */
	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	/** The last fix the location source handed the map, or null. */
	public Location getMyLocation() {
		return myLocation;
	}

	/**
	 * Zoom is kept as given, without the SDK's clamp to its zoom range.
	 */
	public void moveCamera(CameraUpdate update) {
		if (update.target != null)
			target = update.target;
		if (update.zoom != null)
			zoom = update.zoom;
	}

	/** The map draws nothing, so the camera gets where it goes at once. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return new CameraPosition(target, zoom);
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options);
		circles.add(circle);
		return circle;
	}

	/** The markers on the map, oldest first. */
	public List<Marker> getMapScreenMarkers() {
		// Every marker counts as on screen; the SDK returns only those in view.
		return new ArrayList<Marker>(markers);
	}

	/** A tap on the map at a point: on the newest marker there, or on the map itself. */
	public void click(LatLng point) {
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			if (marker.getPosition().latitude == point.latitude && marker.getPosition().longitude == point.longitude) {
				if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
					marker.showInfoWindow();
				return;
			}
		}
		if (mapClickListener != null)
			mapClickListener.onMapClick(point);
	}

	/** A tap on the info window shown, if one is. */
	public void clickInfoWindow() {
		if (windowView != null)
			windowView.performClick();
	}

	/** Called by Marker. */
	public void showInfoWindow(final Marker marker) {
		hideInfoWindow(windowMarker);
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null)
				window = infoWindowAdapter.getInfoContents(marker);
		}
		// With no adapter, or both views null, no window opens; the SDK shows its default title
		// and snippet window.
		if (window == null)
			return;
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null)
					infoWindowClickListener.onInfoWindowClick(marker);
			}
		});
		view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		windowMarker = marker;
		windowView = window;
	}

	/** Called by Marker. */
	public void hideInfoWindow(Marker marker) {
		if (marker != null && marker == windowMarker) {
			view.removeView(windowView);
			windowMarker = null;
			windowView = null;
		}
	}

	/** Called by Marker. */
	public boolean isInfoWindowShown(Marker marker) {
		return marker != null && marker == windowMarker;
	}

	/** Called by Marker. */
	public void removeMarker(Marker marker) {
		hideInfoWindow(marker);
		markers.remove(marker);
	}

	void resume() {
		if (myLocationEnabled && locationSource != null && !sourceActive) {
			sourceActive = true;
			locationSource.activate(myLocationListener);
		}
	}

	void pause() {
		if (sourceActive) {
			sourceActive = false;
			locationSource.deactivate();
		}
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}
}
