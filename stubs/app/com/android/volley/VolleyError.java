/*
 * Stand-in for the app's HTTP library: the error of a request.
 */
package com.android.volley;

/**
 * A failed request: networkResponse is the server's answer, null when none came (no connection,
 * timeout).
 */
public class VolleyError extends Exception {

	private static final long serialVersionUID = 1L;

	public final NetworkResponse networkResponse;

	public VolleyError(NetworkResponse response, Throwable cause) {
		super(response != null ? "HTTP " + response.statusCode : null, cause);
		this.networkResponse = response;
	}
}
