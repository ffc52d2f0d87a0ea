/*
 * Stand-in for the app's HTTP library: the request whose answer is a JSON object.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose answer is parsed to a JSONObject: a GET without a body, a POST of the body as JSON
 * with one; an answer that is no JSON object gives an error.
 */
public class JsonObjectRequest extends Request<JSONObject> {

	private final JSONObject body;

	public JsonObjectRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(body == null ? Method.GET : Method.POST, url, listener, errorListener);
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
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			return new Response<JSONObject>(new JSONObject(StringRequest.text(response)), null);
		} catch (JSONException e) {
			return new Response<JSONObject>(null, new VolleyError(response, e));
		}
	}
}
