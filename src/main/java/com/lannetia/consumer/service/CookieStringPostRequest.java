package com.lannetia.consumer.service;

import com.android.volley.toolbox.ab;
import com.android.volley.w;
import com.android.volley.x;

import java.util.HashMap;
import java.util.Map;

/**
 * String request with an explicit method; it sends the stored cookie but never saves a new one.
 */
class CookieStringPostRequest extends ab {

	final HttpRequestManager service;

	CookieStringPostRequest(HttpRequestManager service, int method, String flag, x r, w e) {
		super(method, flag, r, e);
		this.service = service;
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
