/*
 * Shows how far a refund has got. The "ConfirmData" argument identifies the refund.
 * onLoginStateChanged asks the server for it, and onRequestFinished fills in the order id, the
 * refund fee and the current step of the status flow from the reply. The title goes back to the
 * order-form title when the fragment is destroyed.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.orderform.OrderFormRefundDetailRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.view.FlowLinearLayout;
import com.lannetia.consumer.view.SelectableTextView;

import java.util.HashMap;

public class OrderFormRefundDetailFragment extends ParentFragment {
	private String confirmData;

	private TextView orderIdText;
	private TextView feeText;
	private FlowLinearLayout statusLayout;

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		confirmData = arguments.getString("ConfirmData");
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);
		// Every reply is parsed as refund detail, since this fragment sends only the
		// TASK_ORDER_REFUND_DETAIL request.
		OrderFormRefundDetailRes refundRes = JSON.parseObject(result.toString(), OrderFormRefundDetailRes.class);
		orderIdText.setText(refundRes.getData().getOrder());
		feeText.setText(getResources().getString(R.string.general_price, refundRes.getData().getRefund_fee()));
		// Status 10 moves the flow to step 2 and status 12 to step 1. Statuses 11, 13 and 14 also
		// reach step 2, but first restyle the third step as a failure that shows the server's
		// status text. Other codes leave the flow as the layout set it.
		switch (refundRes.getData().getRefund_status()) {
		case 10:
			statusLayout.setStatus(2);
			break;
		case 11:
		case 13:
		case 14:
			// Index 2 is the third step view; the cast needs that child to be a
			// SelectableTextView.
			SelectableTextView textView = (SelectableTextView) statusLayout.getChildAt(2);
			textView.setText(refundRes.getData().getRefund_status_display());
			textView.setTextColor(getResources().getColor(R.color.price_normal));
			textView.setBackgroundResource(R.drawable.selector_orderform_refund_3_failed);
			statusLayout.setStatus(2);
			break;
		case 12:
			statusLayout.setStatus(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutResId() {
		// Loading is switched on before the layout is returned, because every field comes from the
		// server reply.
		setLoading(true);
		return R.layout.orderform_refund_detail;
	}

	@Override
	protected void initViews(View layout) {
		if (getTitleView() != null) {
			getTitleView().setText(R.string.orderform_refund_detail);
		}
		orderIdText = (TextView) layout.findViewById(R.id.orderform_refund_orderid_TextView);
		feeText = (TextView) layout.findViewById(R.id.orderform_refund_fee_TextView);
		statusLayout = (FlowLinearLayout) layout.findViewById(R.id.orderform_refund_flow_LinearLayout);
	}

	@Override
	protected void onLoginStateChanged() {
		HashMap<String, String> parameterMap = new HashMap<String, String>();
		MobileApplication
				.getInstance()
				.httpService
				.sendRequest(TaskType.TASK_ORDER_REFUND_DETAIL, ResponseType.STRING,
						UrlBuilder.orderQueryRefundUrl(confirmData), parameterMap, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getTitleView() != null) {
			// Restores the order-form title that this screen replaced in initViews.
			getTitleView().setText(R.string.orderform_title);
		}
	}
}
