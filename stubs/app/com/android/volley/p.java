/*
 * Stand-in for the app's HTTP library: a request.
 */
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * A request: method, url, listeners, tag, retry policy and request id; subclasses parse the answer
 * in a(m) and may send headers (i()), form parameters (getParams()) or another body.
 */
public abstract class p<T> {

	/** Method codes. */
	public static final int GET = 0, POST = 1, PUT = 2, DELETE = 3;

	final int method;
	private final String url;
	private final x<T> listener;
	private final w errorListener;
	Object tag;
	f retryPolicy = new f(2500, 1, 1f);
	private Enum<?> requestId;
	volatile boolean canceled;

	protected p(int method, String url, x<T> listener, w errorListener) {
		this.method = method;
		this.url = url;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	/** Sets the tag that s.a(Object) cancels by. */
	public void a(Object tag) {
		this.tag = tag;
	}

	public void a(f retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	/** Sets the id handed to the listener with the response. */
	public void a(Enum<?> requestId) {
		this.requestId = requestId;
	}

	/** The url. */
	public String d() {
		return url;
	}

	/** Headers to send; none by default. */
	public Map<String, String> i() {
		return Collections.emptyMap();
	}

	/** Form parameters to send as the body of a POST or PUT; none by default. */
	protected Map<String, String> getParams() {
		return null;
	}

	/** The body of a POST or PUT: getParams() form-encoded, or null. */
	public byte[] getBody() {
		Map<String, String> params = getParams();
		if (params == null)
			return null;
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
			}
			return body.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/** Parses an answer of status below 400; runs on a worker thread. */
	protected abstract v<T> a(m response);

	void deliver(T response) {
		listener.a(response, requestId);
	}

	void deliverError(ac error) {
		if (errorListener != null)
			errorListener.a(error);
	}
}
