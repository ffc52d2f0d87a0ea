/*
 * Stand-in for the app's HTTP library: the listener that receives a parsed response.
 */
package com.android.volley;

/**
 * Receives a request's parsed response on the main thread, with the id the request was sent with.
 */
public interface x<T> {

	void a(T response, Enum<?> requestId);
}
