package com.lannetia.consumer.options.personal;

import android.view.View;

import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.HashMap;

/**
 * 退出登录按钮监听器
 */
class SignoutClickListener implements View.OnClickListener {

	final PersonalFragment fragment;

	SignoutClickListener(PersonalFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Disabling the button prevents a second logout request before the first one finishes.
		fragment.signoutButton.setEnabled(false);
		// Turns the progress off, so the sign-out shows the loading dialog and leaves the page
		// content in place.
		fragment.setLoading(false);

		// The logout request is sent with an empty parameter map.
		HashMap<String, String> emptyParams = new HashMap<String, String>();
		MobileApplication
				.getInstance()
				.httpService
				.sendRequest(TaskType.TASK_PERSONAL_SIGNOUT, ResponseType.STRING, UrlBuilder.logoutUrl(), emptyParams,
						fragment);
	}
}
