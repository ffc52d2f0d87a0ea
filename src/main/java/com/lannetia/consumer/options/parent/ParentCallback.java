/*
 * Contract for reporting a clicked view together with a message string.
 */
package com.lannetia.consumer.options.parent;

import android.view.View;

public interface ParentCallback {
	
	/**
	 * 某个控件被点击的响应
	 */
	public void onEvent(View view, String msg);
	
}
