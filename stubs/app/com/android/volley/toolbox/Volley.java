/*
 * Stand-in for the app's HTTP library: the factory of request queues.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Makes request queues.
 */
public class Volley {

	/** A new queue, ready to take requests. */
	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue();
	}
}
