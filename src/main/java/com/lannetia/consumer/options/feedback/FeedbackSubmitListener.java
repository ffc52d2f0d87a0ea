/*
 * Disables the clicked button so it cannot resend until the fragment re-enables it. It then posts
 * the typed text as "content", with an empty "contact", to the suggestion URL. The fragment
 * receives the reply through onRequestFinished.
 */
package com.lannetia.consumer.options.feedback;

import android.view.View;

import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * 建议提交按钮的点击监听器
 */
class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackFragment fragment;

	FeedbackSubmitListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		v.setEnabled(false);
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("contact", "");
		paramMap.put("content", fragment.contentEdit.getText().toString());
		MobileApplication.getInstance().httpService.sendRequest(null, ResponseType.STRING, UrlBuilder.suggestUrl(), paramMap, fragment);
	}
}
