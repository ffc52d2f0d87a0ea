package com.lannetia.consumer.service;

import com.android.volley.VolleyError;

/**
 * Receives volley errors passed on by HttpRequestManager.
 */
public interface ErrorCallback {

	/**
	 * Called only when the error's networkResponse is non-null.
	 */
	public void onError(VolleyError exception);

}
