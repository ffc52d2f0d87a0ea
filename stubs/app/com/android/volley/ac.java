/*
 * Stand-in for the app's HTTP library: the error of a request.
 */
package com.android.volley;

/**
 * A failed request: a is the server's answer, null when none came (no connection, timeout).
 */
public class ac extends Exception {

	private static final long serialVersionUID = 1L;

	public final m a;

	public ac(m response, Throwable cause) {
		super(response != null ? "HTTP " + response.a : null, cause);
		this.a = response;
	}
}
