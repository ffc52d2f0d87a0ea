/*
 * Stand-in for the app's HTTP library: a parsed answer, and the listeners that receive a parsed
 * response and a failed request's error.
 */
package com.android.volley;

/**
 * The result a request parsed from an answer, or the error that parsing gave.
 */
public class Response<T> {

	/**
	 * Receives a request's parsed response on the main thread, with the id the request was sent with.
	 */
	public interface Listener<T> {

		void onResponse(T response, Enum<?> requestId);
	}

	/**
	 * Receives a request's error on the main thread.
	 */
	public interface ErrorListener {

		void onErrorResponse(VolleyError error);
	}

	final T result;
	final VolleyError error;

	public Response(T result, VolleyError error) {
		this.result = result;
		this.error = error;
	}
}
