package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.DataFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location service, a device: the fix is the one a test set with setFix or
 * setFixError, else the system property amap.location ("latitude,longitude"), else none (a fix
 * with error code NO_FIX). Its city is the data file's city nearest to it. A listener gets the
 * fix when it asks, and again whenever a test sets a new one, on the main looper.
 */
public class LocationManagerProxy {
	public static final int NO_FIX = 12;

	private static final List<AMapLocationListener> listening = new ArrayList<AMapLocationListener>();
	private static AMapLocation fix;

	private final List<AMapLocationListener> mine = new ArrayList<AMapLocationListener>();

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/** Test call: the device now stands at this point. */
	public static void setFix(double latitude, double longitude) {
		report(locate(latitude, longitude));
	}

	private static AMapLocation locate(double latitude, double longitude) {
		String city = null;
		try {
			JSONObject nearest = DataFile.nearestCity(DataFile.read(), latitude, longitude);
			city = nearest == null ? null : nearest.getString("cname");
		} catch (IOException e) {
			Log.e("LocationManagerProxy", "data file unreadable", e);
		}
		return new AMapLocation(latitude, longitude, city, 0);
	}

	/** Test call: the device now fails to locate itself with this error code. */
	public static void setFixError(int errorCode) {
		report(new AMapLocation(0, 0, null, errorCode));
	}

	private static synchronized void report(AMapLocation location) {
		fix = location;
		for (AMapLocationListener listener : listening)
			deliver(listener, location);
	}

	private static synchronized AMapLocation currentFix() {
		if (fix == null) {
			String setting = System.getProperty("amap.location");
			if (setting == null) {
				return new AMapLocation(0, 0, null, NO_FIX);
			}
			String[] parts = setting.split(",");
			fix = locate(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
		}
		return fix;
	}

	private static void deliver(final AMapLocationListener listener, final AMapLocation location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				synchronized (LocationManagerProxy.class) {
					if (!listening.contains(listener))
						return;
				}
				listener.onLocationChanged(location);
			}
		});
	}

	public void setGpsEnable(boolean enable) {
	}

	/**
	 * Provider, minTime and minDistance are ignored: the listener gets the current fix once, then
	 * only fixes a test sets, where the SDK paces fixes by them.
	 */
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		synchronized (LocationManagerProxy.class) {
			if (!listening.contains(listener))
				listening.add(listener);
			mine.add(listener);
		}
		deliver(listener, currentFix());
	}

	public void removeUpdates(AMapLocationListener listener) {
		synchronized (LocationManagerProxy.class) {
			listening.remove(listener);
			mine.remove(listener);
		}
	}

	public void destroy() {
		synchronized (LocationManagerProxy.class) {
			listening.removeAll(mine);
			mine.clear();
		}
	}
}
