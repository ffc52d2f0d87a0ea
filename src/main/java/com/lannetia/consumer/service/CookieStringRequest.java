/*
 * String GET request built by HttpRequestManager.sendRequest for ResponseType.STRING. Once the
 * parent has decoded the body, parseNetworkResponse commits any Set-Cookie header under the
 * "Cookies" preference key. getHeaders returns that stored value as the only header, so a session
 * the server opens is replayed on every later cookie-aware request.
 */
package com.lannetia.consumer.service;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * * define header Cookie.
 * 
 */
class CookieStringRequest extends StringRequest {
	
	final HttpRequestManager service;

	CookieStringRequest(HttpRequestManager service, String url, Response.Listener r, Response.ErrorListener e) {
		super(url, r, e);
		this.service = service;
	}

	@Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoding runs before the cookie is stored, and its result is returned as is, so the
        // cookie is kept even if decoding failed.
        Response<String> v = super.parseNetworkResponse(response);
        String cookies = response.headers.get("Set-Cookie");
        // A cookie the server sets replaces the stored one, so a new session is kept.
        if (cookies != null)
        	MobileApplication.preferences.edit().putString("Cookies", cookies).commit();
        return v;
    }
	

	@Override
	public Map<String, String> getHeaders() {
		String cookies = MobileApplication.preferences.getString("Cookies", null);
        // A missing or empty stored value means the parent's headers are used instead of a
        // Cookie-only map.
        if (cookies != null && !cookies.isEmpty()) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
        } else 
        	return super.getHeaders();
	}
}
