package com.lannetia.consumer.service;

import com.android.volley.m;
import com.android.volley.toolbox.ab;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;

import java.util.HashMap;
import java.util.Map;

/**
 * * define header Cookie.
 * 
 */
class CookieStringRequest extends ab {
	
	/**
	 * Kept for symmetry with the other request types; not read in this class.
	 */
	final HttpRequestManager service;

	CookieStringRequest(HttpRequestManager service, String url, x r, w e) {
		super(url, r, e);
		this.service = service;
	}

	@Override
    protected v<String> a(m response) {
        v<String> v = super.a(response);
        // May be null if the response sets no cookie.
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
