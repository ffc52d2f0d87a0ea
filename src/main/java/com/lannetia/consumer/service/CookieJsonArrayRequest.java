package com.lannetia.consumer.service;

import com.android.volley.m;
import com.android.volley.toolbox.v;
import com.android.volley.w;
import com.android.volley.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * JSON array GET that saves the Set-Cookie it gets and replays it on later requests.
 */
class CookieJsonArrayRequest extends v {
	
	final HttpRequestManager service;

	CookieJsonArrayRequest(HttpRequestManager service, String url, x r, w e) {
		super(url, r, e);
		this.service = service;
	}

	@Override
    protected com.android.volley.v<JSONArray> a(m response) {
        com.android.volley.v<JSONArray> v = super.a(response);
        // May be null when the server sends no Set-Cookie.
        String cookies = response.c.get("Set-Cookie");
        // A cookie the server sets replaces the stored one, so a new session is kept.
        if (cookies != null)
        		MobileApplication.preferences.edit().putString("Cookies", cookies).commit();
        return v;
    }
	
	@Override
	public Map<String, String> i() {
		String cookies = MobileApplication.preferences.getString("Cookies", null);
        if (cookies != null && !cookies.isEmpty()) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
        } else 
        	return super.i();
	}

}
