/*
 * Stand-in for the app's HTTP library: the request whose answer is a JSON object.
 */
package com.android.volley.toolbox;

import com.android.volley.ac;
import com.android.volley.m;
import com.android.volley.p;
import com.android.volley.v;
import com.android.volley.x;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose answer is parsed to a JSONObject: a GET without a body, a POST of the body as JSON
 * with one; an answer that is no JSON object gives an error.
 */
public class w extends p<JSONObject> {

	private final JSONObject body;

	public w(String url, JSONObject body, x<JSONObject> listener, com.android.volley.w errorListener) {
		super(body == null ? GET : POST, url, listener, errorListener);
		this.body = body;
	}

	@Override
	public byte[] getBody() {
		try {
			return body == null ? null : body.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	protected v<JSONObject> a(m response) {
		try {
			return new v<JSONObject>(new JSONObject(ab.text(response)), null);
		} catch (JSONException e) {
			return new v<JSONObject>(null, new ac(response, e));
		}
	}
}
