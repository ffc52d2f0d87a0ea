/*
 * Stand-in for the app's HTTP library: its log.
 */
package com.android.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Debug log of the HTTP library.
 */
public class VolleyLog {

	private static final String TAG = "Volley";

	public static void d(String format, Object... args) {
		Log.d(TAG, String.format(Locale.US, format, args));
	}
}
