/*
 * Shows the result of a WeChat payment. getLayoutResId reads the result code from the arguments
 * before any view exists. initFragmentData then either draws a final failure screen from that code
 * or, on success, keeps the loading state while onLoginStateChanged asks the server whether the
 * order was paid. The server reply in onRequestFinished replaces the screen with the confirmed
 * shop and order number, or with the server's error messages. Both paths store the final code as a
 * tag on the action button, whose click handler is OrderFormPayResultClickListener.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.config.OrderFormConfig;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.general.Message;
import com.lannetia.consumer.pojo.orderform.OrderFormCheckPaidRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

import java.util.HashMap;

public class OrderFormPayResultFragment extends ParentFragment {
	private ImageView statusImage;
	private TextView statusText;
	private TextView shopNameText;
	private TextView detailText;
	private TextView infoText;
	private Button actionButton;

	/**
	 * Result code from the payment entry activity: 0 is success, and the negative values are the
	 * client error codes mapped below.
	 */
	private int resultCode;

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		actionButton.setOnClickListener(actionClickListener);

		int errorResId = 0;
		// WeChat pay result codes
		switch (resultCode) {
		case 0:
			errorResId = R.string.errcode_success;
			break;
		case -1:
			errorResId = R.string.errcode_common;
			break;
		case -2:
			errorResId = R.string.errcode_cancel;
			break;
		case -3:
			errorResId = R.string.errcode_failed;
			break;
		case -4:
			errorResId = R.string.errcode_deny;
			break;
		case -5:
			errorResId = R.string.errcode_unsupport;
			break;
		// Any code outside 0 to -5, such as 1 or -6, gets the unknown-error text.
		default:
			errorResId = R.string.errcode_unknown;
			break;
		}
		// A failed payment is drawn here and not checked further, because onLoginStateChanged
		// returns early for nonzero codes.
		if (resultCode != 0) {
			statusImage.setImageResource(R.drawable.orderform_payresult_failed);
			statusText.setText(R.string.pay_failed);
			shopNameText.setText(getResources().getString(R.string.orderform_payresult_errorcode, resultCode));
			String errorInfo = getResources().getString(errorResId);
			detailText.setText(getResources().getString(R.string.orderform_payresult_errorinfo, errorInfo));
			infoText.setVisibility(View.GONE);
			actionButton.setText(R.string.orderform_payresult_pay);
		} else {
			// On success only the image and the button label are set here; the status text, shop
			// name and order number wait for the TASK_ORDER_CHECKPAID reply.
			statusImage.setImageResource(R.drawable.orderform_payresult_success);
			actionButton.setText(R.string.orderform_payresult_return);
		}
		// A nonzero code labels the button "pay" and 0 labels it "return"; the same code is kept
		// in the tag under the button's own id.
		actionButton.setTag(R.id.orderform_payresult_Button, resultCode);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);
		
		switch ((TaskType) taskType) {
		case TASK_ORDER_CHECKPAID:
			// Server code 0 confirms the payment; any other code shows the failure layout, even
			// though the client reported success.
			OrderFormCheckPaidRes checkPaidRes = JSON.parseObject(result.toString(), OrderFormCheckPaidRes.class);
			if (checkPaidRes.getCode() == 0) {
				statusImage.setImageResource(R.drawable.orderform_payresult_success);
				statusText.setText(R.string.pay_success);
				shopNameText.setText(Html.fromHtml(getResources().getString(R.string.orderform_payresult_shopname, checkPaidRes.getData().getMerchant().getName())));
				detailText.setText(getResources().getString(R.string.orderform_payresult_orderid, checkPaidRes.getData().getOrder_num()));
				infoText.setVisibility(View.VISIBLE);
				actionButton.setText(R.string.orderform_payresult_return);
			} else {
				statusImage.setImageResource(R.drawable.orderform_payresult_failed);
				statusText.setText(R.string.pay_failed);
				shopNameText.setText(getResources().getString(R.string.orderform_payresult_errorcode, checkPaidRes.getCode()));

				// Each error's content is joined with a trailing space, so "A" and "B" give "A B
				// ". A null list leaves the detail empty.
				String errorInfo = "";
				if (checkPaidRes.getErrors() != null) {
					for (int i = 0; i < checkPaidRes.getErrors().size(); i++) {
						Message message = checkPaidRes.getErrors().get(i);
						errorInfo += message.getContent() + " ";
					}
				}
				detailText.setText(getResources().getString(R.string.orderform_payresult_errorinfo, errorInfo));
				infoText.setVisibility(View.GONE);
				actionButton.setText(R.string.orderform_payresult_pay);
			}
			// Overwrites the tag set in initFragmentData, so the stored code now follows the
			// server's answer and not the client's.
			actionButton.setTag(R.id.orderform_payresult_Button, checkPaidRes.getCode());
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutResId() {
		// The code is read here so that setLoading can be chosen from it while the layout is
		// requested; only a success code waits for the server check.
		resultCode = arguments.getInt(WXPayEntryActivity.errorCodeKey);
		if (resultCode == 0) {
			setLoading(true);
		}
		setWrapInScrollView(false);
		return R.layout.orderform_payresult;
	}

	@Override
	protected void initViews(View layout) {
		if (getTitleView() != null) {
			getTitleView().setText(R.string.orderform_payresult_title);
		}
		getLeftButton().setTag(getClass().getName());
		getRightButton().setVisibility(View.GONE);

		statusImage = (ImageView) layout.findViewById(R.id.orderform_payresult_ImageView);
		statusText = (TextView) layout.findViewById(R.id.orderform_payresult_TextView);
		shopNameText = (TextView) layout.findViewById(R.id.orderform_payresult_shopname_TextView);
		detailText = (TextView) layout.findViewById(R.id.orderform_payresult_price_TextView);
		infoText = (TextView) layout.findViewById(R.id.orderform_payresult_info_TextView);
		actionButton = (Button) layout.findViewById(R.id.orderform_payresult_Button);
	}

	@Override
	protected void onLoginStateChanged() {
		// Only a successful client result needs confirmation from the server; failures were
		// already drawn in initFragmentData.
		if (resultCode != 0) {
			return;
		}
		HashMap<String, String> parameterMap = new HashMap<String, String>();
		// The order number comes from the static OrderFormConfig.orderNumber, so it must be set
		// before this screen checks the payment. The parameter map is sent empty.
		MobileApplication
				.getInstance()
				.httpService
				.sendRequest(TaskType.TASK_ORDER_CHECKPAID, ResponseType.STRING,
						UrlBuilder.orderCheckPaidUrl(OrderFormConfig.orderNumber), parameterMap, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getRightButton().setVisibility(View.GONE);
	}
	
	/**
	 * Created when the fragment is constructed, before initFragmentData attaches it to the button.
	 */
	private View.OnClickListener actionClickListener = new OrderFormPayResultClickListener(this);
}
