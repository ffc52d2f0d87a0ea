package com.lannetia.consumer.service;

import com.android.volley.ac;

/**
 * Receives volley errors passed on by HttpRequestManager.
 */
public interface ErrorCallback {

	/**
	 * Called only when the error's field a is non-null.
	 */
	public void onError(ac exception);

}
