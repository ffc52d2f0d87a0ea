package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.DataFile;
import com.amap.api.cloud.model.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap geocoder, a server, over the data file: a city's name (Chinese or latin)
 * gives the city's point; otherwise a shop address holding the name gives the shop's point and
 * city. A query's city, when it names one of the data file's cities, limits the address search to
 * it. The answer reaches the listener on the main looper.
 */
public class GeocodeSearch {
	private OnGeocodeSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		GeocodeResult result = null;
		int code = 0;
		try {
			// Reads and searches the file on the calling thread, unlike AMap, which queries off
			// that thread; only the listener call is posted.
			result = new GeocodeResult(geocode(DataFile.read(), query));
		} catch (IOException e) {
			Log.e("GeocodeSearch", "data file unreadable", e);
			code = 1;
		}
		final GeocodeResult answer = result;
		final int returnCode = code;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onGeocodeSearched(answer, returnCode);
			}
		});
	}

	private static List<GeocodeAddress> geocode(JSONObject data, GeocodeQuery query) {
		List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		String name = DataFile.plainCity(query.locationName);
		String within = null;
		JSONArray cities = data.getJSONArray("cities");
		for (int i = 0; i < cities.size(); i++) {
			JSONObject city = cities.getJSONObject(i);
			if (name.equals(city.getString("cname")) || name.equalsIgnoreCase(city.getString("aname")))
				found.add(new GeocodeAddress(new LatLonPoint(city.getDoubleValue("lat"), city.getDoubleValue("lng")),
						city.getString("cname")));
			String limit = DataFile.plainCity(query.city);
			if (limit.equals(city.getString("cname")) || limit.equalsIgnoreCase(city.getString("aname")))
				within = city.getString("cname");
		}
		if (!found.isEmpty() || name.length() == 0)
			return found;
		JSONArray shops = data.getJSONArray("shops");
		for (int i = 0; i < shops.size(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			if (shop.getString("address").contains(query.locationName.trim())
					&& (within == null || within.equals(shop.getString("city"))))
				found.add(new GeocodeAddress(new LatLonPoint(shop.getDoubleValue("lat"), shop.getDoubleValue("lng")),
						shop.getString("city")));
		}
		return found;
	}

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int returnCode);

		void onRegeocodeSearched(RegeocodeResult result, int returnCode);
	}
}
