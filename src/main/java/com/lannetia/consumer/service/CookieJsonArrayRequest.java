package com.lannetia.consumer.service;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * JSON array GET that saves the Set-Cookie it gets and replays it on later requests.
 */
class CookieJsonArrayRequest extends JsonArrayRequest {
	
	final HttpRequestManager service;

	CookieJsonArrayRequest(HttpRequestManager service, String url, Response.Listener r, Response.ErrorListener e) {
		super(url, r, e);
		this.service = service;
	}

	@Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        Response<JSONArray> v = super.parseNetworkResponse(response);
        // May be null when the server sends no Set-Cookie.
        String cookies = response.headers.get("Set-Cookie");
        // A cookie the server sets replaces the stored one, so a new session is kept.
        if (cookies != null)
        		MobileApplication.preferences.edit().putString("Cookies", cookies).commit();
        return v;
    }
	
	@Override
	public Map<String, String> getHeaders() {
		String cookies = MobileApplication.preferences.getString("Cookies", null);
        if (cookies != null && !cookies.isEmpty()) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
        } else 
        	return super.getHeaders();
	}

}
