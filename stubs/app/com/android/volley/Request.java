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
 * in parseNetworkResponse(NetworkResponse) and may send headers (getHeaders()), form parameters
 * (getParams()) or another body.
 */
public abstract class Request<T> {

	/** Method codes. */
	public interface Method {

		/**
		 * Only these four; Volley also has HEAD, OPTIONS, TRACE, PATCH and -1, and the queue here
		 * can send only codes 0 to 3.
		 */
		int GET = 0, POST = 1, PUT = 2, DELETE = 3;
	}

	final int method;
	private final String url;
	private final Response.Listener<T> listener;
	private final Response.ErrorListener errorListener;
	Object tag;
	DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
	private Enum<?> requestId;
	volatile boolean canceled;

	protected Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	/** Sets the tag that RequestQueue.cancelAll(Object) cancels by. */
	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	/** Sets the id handed to the listener with the response. */
	public void setRequestId(Enum<?> requestId) {
		this.requestId = requestId;
	}

	/** The url. */
	public String getUrl() {
		return url;
	}

	/** Headers to send; none by default. */
	public Map<String, String> getHeaders() {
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
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	void deliver(T response) {
		listener.onResponse(response, requestId);
	}

	void deliverError(VolleyError error) {
		if (errorListener != null)
			errorListener.onErrorResponse(error);
	}
}
