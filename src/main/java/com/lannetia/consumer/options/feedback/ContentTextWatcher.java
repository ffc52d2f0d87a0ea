/*
 * Keeps the feedback fragment's submit button enabled exactly while the content field holds at
 * least one character.
 */
package com.lannetia.consumer.options.feedback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 建议内容为空时提交按钮不可用
 */
class ContentTextWatcher implements TextWatcher {

	final FeedbackFragment fragment;

	ContentTextWatcher(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character counts, so text of only spaces still enables the button, and clearing the
		// field disables it again.
		fragment.submitButton.setEnabled(s.length() > 0);
	}
}
