/*
 * String request with a caller-chosen HTTP method; sendRequest2 builds it with DELETE. It sends
 * the stored "Cookies" preference as its Cookie header but has no parseNetworkResponse override,
 * so a Set-Cookie in its response is not saved.
 */
package com.lannetia.consumer.service;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CookieStringPostRequest extends StringRequest {

	final HttpRequestManager service;

	CookieStringPostRequest(HttpRequestManager service, int method, String flag, Response.Listener r, Response.ErrorListener e) {
		super(method, flag, r, e);
		this.service = service;
	}

	@Override
	public Map<String, String> getHeaders() {
		// An absent or empty stored cookie falls back to the parent's headers.
		String cookies = MobileApplication.preferences.getString("Cookies", null);
        if (cookies != null && cookies.length() > 0) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
        } else 
        	return super.getHeaders();
	}
	
}
