package com.lannetia.consumer.service;

import com.android.volley.m;
import com.android.volley.toolbox.w;
import com.android.volley.v;
import com.android.volley.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON object request used for form-style params turned into a JSON body; same cookie rules as the
 * others.
 */
class CookieLengthJsonObjectRequest extends w {

	final HttpRequestManager service;
	
	CookieLengthJsonObjectRequest(HttpRequestManager service, String flag, JSONObject jsonRequest, x r, com.android.volley.w e) {
		super(flag, jsonRequest, r, e);
		this.service = service;
	}

	@Override
    protected v<JSONObject> a(m response) {
        com.android.volley.v<JSONObject> v = super.a(response);
        String cookies = response.c.get("Set-Cookie");
        // A cookie the server sets replaces the stored one, so a new session is kept.
        if (cookies != null)
        	MobileApplication.preferences.edit().putString("Cookies", cookies).commit();
        return v;
    }
	
	@Override
	public Map<String, String> i() {
		String cookies = MobileApplication.preferences.getString("Cookies", null);
        if (cookies != null && cookies.length() > 0) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
        } else 
        	return super.i();
	}

}
