/*
 * Base activity that hides the shared loading dialog when any request finishes, and on stop asks
 * httpService to cancel the requests filed under its class name. Subclasses take responses through
 * onRequestFinished.
 */
package com.lannetia.consumer.options.parent;

import android.support.v7.app.ActionBarActivity;

import com.android.volley.Response;
import com.lannetia.consumer.service.MobileApplication;

/**
 * Activity基类
 */
public class BasicActivity extends ActionBarActivity implements Response.Listener<Object> {

	@Override
	public void onResponse(Object request, Enum<?> status) {
		onRequestFinished(request, status);
	}

	/**
	 * 请求完成的回调：隐藏加载对话框；子类重写时先调用它。
	 */
	public void onRequestFinished(Object request, Enum<?> status) {
		MobileApplication.getInstance().httpService.dismissLoadingDialog();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// getClass() gives the runtime class, so a subclass's requests are cancelled under that
		// subclass's full name.
		MobileApplication.getInstance().httpService.cancelRequests(this.getClass().getName());
	}
}
