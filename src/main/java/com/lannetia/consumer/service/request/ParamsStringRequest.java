package com.lannetia.consumer.service.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lannetia.consumer.service.MobileApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * String PUT of form parameters; sends the stored cookie but never saves a new one, like
 * CookieStringPostRequest beside it in sendRequest2.
 */
public class ParamsStringRequest extends StringRequest {

	private final Map<String, String> params;

	public ParamsStringRequest(String url, Map<String, String> params, Response.Listener<String> r, Response.ErrorListener e) {
		// Volley sends getParams as a form body for PUT just as it does for POST.
		super(Method.PUT, url, r, e);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Uses the cookie saved by other requests; responses to this one leave it unchanged.
		String cookies = MobileApplication.preferences.getString("Cookies", null);
		if (cookies != null && !cookies.isEmpty()) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
		} else
			return super.getHeaders();
	}

}
