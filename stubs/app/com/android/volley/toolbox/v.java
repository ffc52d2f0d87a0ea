/*
 * Stand-in for the app's HTTP library: the GET whose answer is a JSON array.
 */
package com.android.volley.toolbox;

import com.android.volley.ac;
import com.android.volley.m;
import com.android.volley.p;
import com.android.volley.w;
import com.android.volley.x;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GET whose answer is parsed to a JSONArray; an answer that is no JSON array gives an error.
 */
public class v extends p<JSONArray> {

	public v(String url, x<JSONArray> listener, w errorListener) {
		super(GET, url, listener, errorListener);
	}

	@Override
	protected com.android.volley.v<JSONArray> a(m response) {
		try {
			return new com.android.volley.v<JSONArray>(new JSONArray(ab.text(response)), null);
		} catch (JSONException e) {
			return new com.android.volley.v<JSONArray>(null, new ac(response, e));
		}
	}
}
