/*
 * Stores the checked radio button's view id as the refund reason. RadioGroup passes -1 when the
 * selection is cleared, which the submit listener rejects.
 */
package com.lannetia.consumer.options.orderform;

import android.widget.RadioGroup;

class OrderFormRefundReasonListener implements RadioGroup.OnCheckedChangeListener {
	final OrderFormRefundFragment fragment;

	OrderFormRefundReasonListener(OrderFormRefundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragment.selectedReason = checkedId;
	}

}
