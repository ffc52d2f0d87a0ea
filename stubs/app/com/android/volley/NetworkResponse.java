/*
 * Stand-in for the app's HTTP library: a server's answer as it came.
 */
package com.android.volley;

import java.util.Map;

/**
 * An answer: statusCode, body data and headers (name to value, names matched in any case; the
 * first value where a header came more than once).
 */
public class NetworkResponse {

	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] body, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = body;
		this.headers = headers;
	}
}
