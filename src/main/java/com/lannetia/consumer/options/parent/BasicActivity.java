package com.lannetia.consumer.options.parent;

import android.support.v7.app.ActionBarActivity;

import com.android.volley.x;
import com.lannetia.consumer.service.MobileApplication;

/**
 * Activity基类
 */
public class BasicActivity extends ActionBarActivity implements x<Object> {

	@Override
	public void a(Object request, Enum<?> status) {
		MobileApplication.getInstance().httpService.finishRequest();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		MobileApplication.getInstance().httpService.cancelRequests(this.getClass().getName());
	}
}
