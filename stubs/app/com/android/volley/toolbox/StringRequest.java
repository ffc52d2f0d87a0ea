/*
 * Stand-in for the app's HTTP library: the request whose answer is a string.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Request whose answer is the body as text, in the charset the Content-Type names (UTF-8 when it
 * names none).
 */
public class StringRequest extends Request<String> {

	public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	/** A GET. */
	public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return new Response<String>(text(response), null);
	}

	static String text(NetworkResponse response) {
		// UTF-8 when no charset is named; Volley's StringRequest assumes ISO-8859-1 then.
		String charset = "UTF-8";
		String contentType = response.headers.get("Content-Type");
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase(Locale.US).startsWith("charset="))
					charset = part.substring("charset=".length());
			}
		}
		try {
			return new String(response.data, charset);
		} catch (UnsupportedEncodingException e) {
			return new String(response.data);
		}
	}
}
