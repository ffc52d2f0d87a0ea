/*
 * Stand-in for the downloader library's log switch.
 */
package com.github.snowdream.android.a;

import android.util.Log;

/**
 * Turns the downloader's log on or off.
 */
public class c {

	private static boolean enabled = true;

	public static void a(boolean enabled) {
		c.enabled = enabled;
	}

	/** Logs a debug line when the log is on. */
	public static void log(String message) {
		if (enabled)
			Log.d("Downloader", message);
	}
}
