/*
 * Stand-in for the app's HTTP library: a parsed answer.
 */
package com.android.volley;

/**
 * The result a request parsed from an answer, or the error that parsing gave.
 */
public class v<T> {

	final T a;
	final ac b;

	public v(T result, ac error) {
		this.a = result;
		this.b = error;
	}
}
