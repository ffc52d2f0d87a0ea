/*
 * Stand-in for the app's HTTP library: the request whose answer is a string.
 */
package com.android.volley.toolbox;

import com.android.volley.m;
import com.android.volley.p;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Request whose answer is the body as text, in the charset the Content-Type names (UTF-8 when it
 * names none).
 */
public class ab extends p<String> {

	public ab(int method, String url, x<String> listener, w errorListener) {
		super(method, url, listener, errorListener);
	}

	/** A GET. */
	public ab(String url, x<String> listener, w errorListener) {
		this(GET, url, listener, errorListener);
	}

	@Override
	protected v<String> a(m response) {
		return new v<String>(text(response), null);
	}

	static String text(m response) {
		String charset = "UTF-8";
		String contentType = response.c.get("Content-Type");
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase(Locale.US).startsWith("charset="))
					charset = part.substring("charset=".length());
			}
		}
		try {
			return new String(response.b, charset);
		} catch (UnsupportedEncodingException e) {
			return new String(response.b);
		}
	}
}
