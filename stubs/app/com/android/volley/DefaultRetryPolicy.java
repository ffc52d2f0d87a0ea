/*
 * Stand-in for the app's HTTP library: the retry policy of a request.
 */
package com.android.volley;

/**
 * Timeout of the first attempt (connect and read, in ms), how many more attempts follow one that
 * got no answer, and by how much each attempt's timeout grows (timeout += timeout * backoff).
 */
public class DefaultRetryPolicy {

	final int timeout;
	final int retries;
	final float backoff;

	public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
		this.timeout = timeoutMs;
		this.retries = maxRetries;
		this.backoff = backoffMultiplier;
	}
}
