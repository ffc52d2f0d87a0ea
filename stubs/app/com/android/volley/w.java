/*
 * Stand-in for the app's HTTP library: the listener that receives a failed request's error.
 */
package com.android.volley;

/**
 * Receives a request's error on the main thread.
 */
public interface w {

	void a(ac error);
}
