/*
 * Stand-in for the app's HTTP library: a server's answer as it came.
 */
package com.android.volley;

import java.util.Map;

/**
 * An answer: status code a, body b and headers c (name to value, names matched in any case; the
 * first value where a header came more than once).
 */
public class m {

	public final int a;
	public final byte[] b;
	public final Map<String, String> c;

	public m(int statusCode, byte[] body, Map<String, String> headers) {
		this.a = statusCode;
		this.b = body;
		this.c = headers;
	}
}
