/*
 * Home map screen. The map uses this fragment as its location source: activate requests fixes, and
 * each good fix is passed to the map, sets the title to its city and starts an async cloud search
 * bounded by that city. onCloudSearched turns matching results into shop markers through
 * MarkerManager and requests later pages one after another. geocodeCity runs the same search for a
 * chosen city. The helper listeners read and write the package-private map, location,
 * selectedMarker and radiusCircle fields. The MapView receives the fragment's lifecycle calls, and
 * pausing stops location updates.
 */
package com.lannetia.consumer.options.homepage;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.search.CloudResult;
import com.amap.api.cloud.search.CloudSearch;
import com.amap.api.cloud.search.CloudSearch.OnCloudSearchListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.changecity.City;
import com.lannetia.consumer.pojo.shop.Shop;

import java.util.List;

/**
 * 首页地图
 */
public class HomepageFragment extends ParentFragment implements OnCloudSearchListener, AMapLocationListener, LocationSource,
	OnGeocodeSearchListener {

	private MapView mapView;

	private TextView searchView;

	private Button filterButton;

	private ImageButton locationButton;

	private ImageButton activityButton;

	/**
	 * Created once, then shared with the click, marker, info-window and map listeners in this
	 * package.
	 */
	AMap map;

	private LocationManagerProxy locationManager;

	private CloudSearch cloudSearch;

	/**
	 * Table id and keyword used to build every cloud query; the keyword is never changed from
	 * empty.
	 */
	private String tableId = "YOUR_AMAP_TABLE_ID";

	private String keyword = "";

	private GeocodeSearch geocodeSearch;

	/**
	 * Listener handed over by the map in activate. It is null after deactivate, which makes
	 * onLocationChanged drop incoming fixes.
	 */
	private LocationSource.OnLocationChangedListener locationListener;

	/**
	 * The latest cloud query. Results for any other query object are ignored, so a reply to an
	 * earlier search cannot replace the markers.
	 */
	private CloudSearch.Query query;

	private List<CloudItem> cloudItems;

	/**
	 * Last successful fix; null until the first one arrives.
	 */
	AMapLocation location;

	/**
	 * One options object, reused and mutated by createCircleOptions on every marker tap.
	 */
	private CircleOptions circleOptions;

	/**
	 * Circle drawn for the selected marker; MarkerClickListener hides the old one and
	 * MapClickListener hides it.
	 */
	Circle radiusCircle;

	private MarkerManager markerManager;

	Marker selectedMarker;

	private View.OnClickListener clickListener = new HomepageClickListener(this);

	private InfoWindowAdapter infoWindowAdapter = new MarkerInfoAdapter(this);

	private AMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);

	private AMap.OnInfoWindowClickListener infoWindowClickListener = new InfoWindowClickListener(this);

	private AMap.OnMapClickListener mapClickListener = new MapClickListener(this);

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.homepage;
	}

	@Override
	protected void onLoginStateChanged() {
	}

	@Override
	protected void initViews(View view) {
		mapView = (MapView) view.findViewById(R.id.homepage_MapView);
		searchView = (TextView) view.findViewById(R.id.homepage_search_TextView);
		filterButton = (Button) view.findViewById(R.id.homepage_filter_Button);
		locationButton = (ImageButton) view.findViewById(R.id.homepage_location_ImageButton);
		activityButton = (ImageButton) view.findViewById(R.id.homepage_activity_ImageButton);
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		// The MapView needs onCreate with the saved state before its map is used.
		mapView.onCreate(savedInstanceState);
		// The map is configured and given its listeners only once, even if this method runs again
		// on the same fragment.
		if (map == null) {
			map = mapView.getMap();
			map.setLocationSource(this);
			map.getUiSettings().setScaleControlsEnabled(true);
			map.getUiSettings().setZoomControlsEnabled(false);
			map.getUiSettings().setLogoPosition(1);
			map.setMyLocationEnabled(true);
			map.setMyLocationType(1);
			// Zoom 15 is also the level used when recentering on a fix or a geocoded city.
			map.moveCamera(CameraUpdateFactory.zoomTo(15));
			map.setInfoWindowAdapter(infoWindowAdapter);
			map.setOnMarkerClickListener(markerClickListener);
			map.setOnInfoWindowClickListener(infoWindowClickListener);
			map.setOnMapClickListener(mapClickListener);
		}
		searchView.setOnClickListener(clickListener);
		filterButton.setOnClickListener(clickListener);
		locationButton.setOnClickListener(clickListener);
		activityButton.setOnClickListener(clickListener);
		cloudSearch = new CloudSearch(activity);
		cloudSearch.setOnCloudSearchListener(this);
		geocodeSearch = new GeocodeSearch(activity);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// Only one location request is started. A second activate only swaps the listener. The
		// request uses the "lbs" provider with a 60 000 ms minimum interval and a 10 m minimum
		// distance.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(activity);
			locationManager.requestLocationData("lbs", 60 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		// Stops updates and destroys the proxy, then nulls it so the next activate builds a new
		// one.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes are dropped while deactivated, and also when the fix reports a non-zero error
		// code.
		if (locationListener != null && location != null) {
			if (location != null && location.getAMapException().getErrorCode() == 0) {
				this.location = location;
				locationListener.onLocationChanged(location);
				getTitleView().setText(location.getCity());
				// A fresh query bounded by the fix's city replaces the current one. If the query
				// cannot be built, the exception is only logged and no search runs.
				CloudSearch.SearchBound bound = new CloudSearch.SearchBound(location.getCity());
				try {
					query = new CloudSearch.Query(tableId, keyword, bound);
					cloudSearch.searchCloudAsyn(query);
				} catch (AMapCloudException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCloudItemDetailSearched(CloudItemDetail arg0, int arg1) {
	}

	@Override
	public void onCloudSearched(CloudResult result, int returnCode) {
		if (returnCode == 0) {
			// Accepts results only for the current query object, and only with return code 0 and a
			// non-empty item list.
			if (result != null && result.getQuery() != null && result.getQuery().equals(query)) {
				cloudItems = result.getClouds();
				if (cloudItems != null && cloudItems.size() > 0) {
					// Builds markers for this page's items, each carrying a Shop parsed from the
					// item's custom fields.
					markerManager = new MarkerManager(map, cloudItems);
					markerManager.removeMarkers();
					markerManager.addMarkers();
					// With a page count of 3, page 0 requests page 1, page 1 requests page 2, and
					// at page 2 the check 3 < 3 fails, so paging stops.
					if (query.getPageNum() + 1 < result.getPageCount()) {
						query.setPageNum(query.getPageNum() + 1);
						cloudSearch.searchCloudAsyn(query);
					}				
				}
			}
		}

	}

	/**
	 * Geocodes the city's getCname value scoped by its getAname value; the reply arrives in
	 * onGeocodeSearched. The local query shadows the field, so the current cloud query is left
	 * alone until then.
	 */
	public void geocodeCity(City city) {
		GeocodeQuery query = new GeocodeQuery(city.getCname(), city.getAname());
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int returnCode) {
		// Uses only the first geocode match. A failed or empty result leaves the camera, title and
		// query unchanged.
		if (returnCode == 0 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
			&& geocodeResult.getGeocodeAddressList().size() > 0) {
			GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);

			// Moves to the match at zoom 15 and titles the screen with its city. It then replaces
			// the current cloud query, so results still pending for the old query are ignored. A
			// later good location fix replaces this query again while updates are on.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatLonPoint().getLatitude(),
				address.getLatLonPoint().getLongitude()), 15));
			getTitleView().setText(address.getCity());
			CloudSearch.SearchBound bound = new CloudSearch.SearchBound(address.getCity());
			try {
				query = new CloudSearch.Query(tableId, keyword, bound);
				cloudSearch.searchCloudAsyn(query);
			} catch (AMapCloudException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int arg1) {
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Fills an inflated info window from the Shop that MarkerManager attached to the marker. Promo
	 * mark 1 shows the rebate label, 2 shows the gift label, and any other value hides the label.
	 */
	public void fillMarkerWindow(Marker marker, View view) {
		TextView titleText = (TextView) view.findViewById(R.id.map_marker_window_title_TextView);
		RatingBar starBar = (RatingBar) view.findViewById(R.id.map_marker_window_starlevel_RatingBar);
		TextView typeText = (TextView) view.findViewById(R.id.map_marker_window_type_TextView);
		Shop shop = (Shop) marker.getObject();
		titleText.setText(shop.getS_name());
		starBar.setRating(shop.getStar());
		switch (shop.getPromo_mark()) {
		case 1:
			typeText.setText(R.string.shop_promotion_mark_rebate);
			typeText.setBackgroundResource(R.drawable.map_window_superscript_rebate);
			typeText.setVisibility(View.VISIBLE);
			break;
		case 2:
			typeText.setText(R.string.shop_promotion_mark_gift);
			typeText.setBackgroundResource(R.drawable.map_window_superscript_gift);
			typeText.setVisibility(View.VISIBLE);
			break;
		default:
			typeText.setVisibility(View.GONE);
		}
	}

	/**
	 * The stroke and fill colours are set only when the shared options object is first created.
	 * Center and radius are overwritten on every call. E.g. a service radius of 500 gives a 500 m
	 * circle around the tapped marker.
	 */
	CircleOptions createCircleOptions(Marker marker, Shop shop) {
		if (circleOptions == null) {
			circleOptions = new CircleOptions();
			circleOptions.strokeColor(Color.argb(50, 100, 100, 100));
			circleOptions.strokeWidth(2);
			circleOptions.fillColor(Color.argb(20, 1, 1, 1));
		}
		circleOptions.center(marker.getPosition());
		circleOptions.radius(shop.getService_radius());
		return circleOptions;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title view is re-enabled only when it exists at resume time.
		if (getTitleView() != null)
			getTitleView().setEnabled(true);
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Pausing also stops location updates through deactivate, so no fixes arrive while paused.
		deactivate();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView saves its own state into the same bundle that later reaches its onCreate.
		mapView.onSaveInstanceState(outState);
	}
}
