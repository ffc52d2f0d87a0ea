/*
 * Submits a refund request for the order in confirmData, sending the chosen reason and the remark
 * text, with the fragment passed as the request's final argument.
 */
package com.lannetia.consumer.options.orderform;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.HashMap;
import java.util.Map;

class OrderFormRefundSubmitListener implements View.OnClickListener {
	final OrderFormRefundFragment fragment;

	OrderFormRefundSubmitListener(OrderFormRefundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// -1 means no reason button is checked, so only a toast is shown.
		if (fragment.selectedReason == -1) {
			fragment.showLongToastRes(R.string.orderform_refund_reason_info);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// The reason is sent as the checked button's id in decimal text; the remark may be an
		// empty string.
		params.put("refund_reason", "" + fragment.selectedReason);
		params.put("refund_claim", fragment.remarkEdit.getText().toString());
		MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ORDER_REFUND_CONFIRM, ResponseType.STRING,
				UrlBuilder.orderRequestRefundUrl(fragment.confirmData), params, fragment);
	}
}
