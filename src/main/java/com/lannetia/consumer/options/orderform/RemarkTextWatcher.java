package com.lannetia.consumer.options.orderform;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed remark makes the submit button usable, so that submitting without a reason can tell the
 * user to pick one; an empty remark leaves it usable only once a reason is picked.
 */
class RemarkTextWatcher implements TextWatcher {
	final OrderFormRefundFragment fragment;

	RemarkTextWatcher(OrderFormRefundFragment fragment) {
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
		// selectedReason is -1 while no reason is picked; a picked reason or any remark text
		// enables submit.
		fragment.submitButton.setEnabled(s.length() > 0 || fragment.selectedReason != -1);
	}
}
