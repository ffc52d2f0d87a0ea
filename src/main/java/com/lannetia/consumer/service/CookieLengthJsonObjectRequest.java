/*
 * JSON-object request used by the sendRequest overload that takes a Map. There the map is turned
 * into the JSON body and the url is passed as flag. After parsing, any Set-Cookie header is
 * committed under the "Cookies" preference key, and getHeaders sends that key back as the Cookie
 * header.
 */
package com.lannetia.consumer.service;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CookieLengthJsonObjectRequest extends JsonObjectRequest {

	final HttpRequestManager service;
	
	CookieLengthJsonObjectRequest(HttpRequestManager service, String flag, JSONObject jsonRequest, Response.Listener r, Response.ErrorListener e) {
		super(flag, jsonRequest, r, e);
		this.service = service;
	}

	@Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The cookie is saved after the parent parse and regardless of its outcome, because v is
        // returned without being checked.
        Response<JSONObject> v = super.parseNetworkResponse(response);
        String cookies = response.headers.get("Set-Cookie");
        // A cookie the server sets replaces the stored one, so a new session is kept.
        if (cookies != null)
        	MobileApplication.preferences.edit().putString("Cookies", cookies).commit();
        return v;
    }
	
	@Override
	public Map<String, String> getHeaders() {
		String cookies = MobileApplication.preferences.getString("Cookies", null);
        // A length of zero is treated like a missing cookie and gives the parent's headers; a
        // non-empty value yields a map with only the Cookie entry.
        if (cookies != null && cookies.length() > 0) {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Cookie", cookies);
			return headers;
        } else 
        	return super.getHeaders();
	}

}
