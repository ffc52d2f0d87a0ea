/*
 * Stand-in for the app's HTTP library: the GET whose answer is a JSON array.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GET whose answer is parsed to a JSONArray; an answer that is no JSON array gives an error.
 */
public class JsonArrayRequest extends Request<JSONArray> {

	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, listener, errorListener);
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {
			return new Response<JSONArray>(new JSONArray(StringRequest.text(response)), null);
		} catch (JSONException e) {
			return new Response<JSONArray>(null, new VolleyError(response, e));
		}
	}
}
