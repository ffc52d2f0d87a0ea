/*
 * Stand-in for the app's HTTP library: the factory of request queues.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.s;

/**
 * Makes request queues.
 */
public class ac {

	/** A new queue, ready to take requests. */
	public static s a(Context context) {
		return new s();
	}
}
