/*
 * Sends form parameters as a POST and returns the body as a string, keeping one session cookie in
 * the shared preferences: getHeaders reads it for each request, and parseNetworkResponse stores
 * any new one.
 */
package com.lannetia.consumer.service.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lannetia.consumer.service.MobileApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * String POST of form parameters; sends the stored cookie and saves a new Set-Cookie like the
 * Cookie* GET requests.
 */
public class ParamsRequest extends StringRequest {

	private final Map<String, String> params;

	public ParamsRequest(String url, Map<String, String> params, Response.Listener<String> r, Response.ErrorListener e) {
		super(Method.POST, url, r, e);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Response<String> v = super.parseNetworkResponse(response);
		// The header map gives one value for Set-Cookie, and that single string overwrites the
		// stored one.
		String cookies = response.headers.get("Set-Cookie");
		if (cookies != null)
			MobileApplication.preferences.edit().putString("Cookies", cookies).commit();
		return v;
	}

	@Override
	public Map<String, String> getHeaders() {
		String cookies = MobileApplication.preferences.getString("Cookies", null);
		// An empty stored string counts as no cookie; when a cookie exists, the returned map holds
		// only the Cookie header.
		if (cookies != null && !cookies.isEmpty()) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
		} else
			return super.getHeaders();
	}

}
