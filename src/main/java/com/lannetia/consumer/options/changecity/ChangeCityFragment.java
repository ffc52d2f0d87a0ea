/*
 * Shows a city list: a placeholder row at index 0, then hot cities, then every city sorted, with a
 * letter bar that jumps to each letter's first row. initViews finds the views and adds a floating
 * letter overlay to the window. initFragmentData builds the list and adapter and starts location
 * updates. onLoginStateChanged requests the city data, and onRequestFinished appends it and builds
 * the letter index. Helper classes in this package read the package-private fields.
 */
package com.lannetia.consumer.options.changecity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.changecity.adapter.CityAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.changecity.City;
import com.lannetia.consumer.pojo.changecity.CityRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.QuickSelectBar;
import com.lannetia.consumer.view.TextCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ChangeCityFragment extends ParentFragment implements
		AMapLocationListener {
	protected ListView listView;
	protected QuickSelectBar quickSelectBar;

	public ArrayList<City> cities;
	public CityAdapter adapter;

	/**
	 * Maps an alpha value to the position of the first row of its run. buildLetterIndex fills it
	 * and LetterTouchListener reads it.
	 */
	HashMap<String, Integer> letterIndex;
	Handler handler;
	HideOverlayRunnable hideOverlayTask;
	TextView overlayView;
	private WindowManager windowManager;
	/**
	 * Parallel to cities: holds the alpha at the first row of each run and null everywhere else.
	 */
	String[] letters;
	/**
	 * Only the sorted full list, without the placeholder or the hot cities; this is the list the
	 * search screen receives.
	 */
	ArrayList<City> allCities;
	private TextView searchView;
	private LocationManagerProxy locationManager;

	private View.OnClickListener searchClickListener = new ShowSearchClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);
	private TextCallback letterListener = new LetterTouchListener(this);
	private Comparator<City> comparator = new CityComparator(this);

	private void addCities(List<City> list) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setAname("");
		}
		cities.addAll(list);
	}

	private void requestLocation() {
		locationManager = LocationManagerProxy.getInstance(activity);
		// 设置定位方式，禁用设备的GPS
		locationManager.setGpsEnable(false);
		// Uses the "lbs" provider with GPS off, a minimum time of 60 * 1000 = 60000 ms and a
		// minimum distance of 10.
		locationManager.requestLocationData("lbs", 60 * 1000L, 10F, this);
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		searchView.setOnClickListener(searchClickListener);
		letterIndex = new HashMap<String, Integer>();
		handler = new Handler();
		hideOverlayTask = new HideOverlayRunnable(this);
		allCities = new ArrayList<City>();
		cities = new ArrayList<City>();
		// Added first so it stays at index 0, ahead of every row appended in onRequestFinished.
		City location = new City("", "-");
		cities.add(location);
		adapter = new CityAdapter(activity, cities);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		requestLocation();
	}

	@Override
	public void onRequestFinished(Object data, Enum<?> taskType) {
		super.onRequestFinished(data, taskType);
		// Expects data to be a JSON string for CityRes. The append order fixes the row order:
		// placeholder, hot cities, then the sorted cities. The index must be built after the
		// appends because it records positions in cities.
		CityRes res = JSON.parseObject(data.toString(), CityRes.class);
		addCities(res.getHot_cities());
		allCities.addAll(res.getCities());
		Collections.sort(allCities, comparator);
		cities.addAll(allCities);
		buildLetterIndex();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.changecity;
	}

	@Override
	protected void initViews(View view) {
		getTitleView().setText(R.string.choose_city);
		getTitleView().setEnabled(false);
		setLeftIcon(R.drawable.ic_back);
		getRightButton().setVisibility(View.GONE);

		searchView = (TextView) view
				.findViewById(R.id.changecity_search_TextView);
		listView = (ListView) view.findViewById(R.id.changecity_ListView);
		quickSelectBar = (QuickSelectBar) view
				.findViewById(R.id.changecity_QuickSelectBar);
		quickSelectBar.setOnTouchingLetterChangedListener(letterListener);
		
		// The overlay is added to the window rather than to the fragment's layout, so it floats
		// over the list. Its flags keep it from taking focus or touches.
		overlayView = (TextView) LayoutInflater.from(activity).inflate(
				R.layout.changecity_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, lp);
	}

	@Override
	protected void onLoginStateChanged() {
		MobileApplication.getInstance().httpService.sendRequest(null,
				ResponseType.STRING, UrlBuilder.psCityUrl(), this);
	}

	/**
	 * Makes one pass over cities and marks each row whose alpha differs from the previous row's;
	 * row 0 is compared with " ". For alphas "X", "A", "A", "B", letterIndex gets X→0, A→1, B→3,
	 * and letters holds values only at 0, 1 and 3. A letter with two separate runs maps to its
	 * later run, because put overwrites.
	 */
	public void buildLetterIndex() {
		letters = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			String alpha = cities.get(i).getAlpha();
			String preAlpha = i - 1 >= 0 ? cities.get(i - 1).getAlpha() : " ";
			if (!preAlpha.equals(alpha)) {
				letterIndex.put(alpha, i);
				letters[i] = alpha;
			}
		}
	}

	@Override
	public void onDestroy() {
		// The overlay was added directly to the WindowManager, so it has to be removed here or it
		// would outlive the fragment.
		windowManager.removeViewImmediate(overlayView);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Error code 0 marks a successful fix. Any other result leaves the list unchanged.
		if (aMapLocation != null
				&& aMapLocation.getAMapException().getErrorCode() == 0) {
			adapter.getLocatedCity().setCname(aMapLocation.getCity());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Updates are stopped and the proxy destroyed on pause; onResume requests them again.
		locationManager.removeUpdates(this);
		locationManager.destroy();
		locationManager = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check means a new request starts only after onPause has cleared the proxy, so a
		// running request is not doubled.
		if (locationManager == null) {
			requestLocation();
		}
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
}
