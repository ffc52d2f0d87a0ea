/*
 * Ties the comment fragment's submit button to the comment field: enabled with one or more
 * characters, disabled when empty.
 */
package com.lannetia.consumer.options.orderform;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评论内容为空时提交按钮不可用
 */
class CommentTextWatcher implements TextWatcher {
	final OrderFormCommentFragment fragment;

	CommentTextWatcher(OrderFormCommentFragment fragment) {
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
		// This runs after every edit, deletions included, so the button follows the field; a
		// comment of only spaces still counts as non-empty.
		fragment.submitButton.setEnabled(s.length() > 0);
	}
}
