package com.lannetia.consumer.service.request;

import com.android.volley.m;
import com.android.volley.toolbox.ab;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;
import com.lannetia.consumer.service.MobileApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * String POST of form parameters; sends the stored cookie and saves a new Set-Cookie like the
 * Cookie* GET requests.
 */
public class ParamsRequest extends ab {

	private final Map<String, String> params;

	public ParamsRequest(String url, Map<String, String> params, x<String> r, w e) {
		super(POST, url, r, e);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected v<String> a(m response) {
		v<String> v = super.a(response);
		String cookies = response.c.get("Set-Cookie");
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
