/*
 * Lets the user ask for a refund. After login it fetches the refund reasons and adds one radio
 * button per reason, using the reason code as the view id. Picking a reason enables submit and
 * clears the remark. RemarkTextWatcher and OrderFormRefundSubmitListener work on this fragment's
 * package-visible remarkEdit, submitButton, confirmData and selectedReason. When the confirm reply
 * succeeds, the target order list is told and the screen is popped; server messages or errors
 * appear as a toast.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.general.Message;
import com.lannetia.consumer.pojo.orderform.OrderFormRefundItem;
import com.lannetia.consumer.pojo.orderform.OrderFormRefundRes;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.List;

public class OrderFormRefundFragment extends ParentFragment {
	private RadioGroup reasonGroup;
	EditText remarkEdit;
	Button submitButton;

	String confirmData;
	/**
	 * -1 means no reason has been chosen yet. After that it holds the checked radio id, which is
	 * the reason code.
	 */
	int selectedReason = -1;

	private RadioGroup.OnCheckedChangeListener reasonListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			// Only the first selection enables submit; later changes leave the button as it is.
			if (selectedReason == -1) {
				submitButton.setEnabled(true);
			}
			selectedReason = checkedId;
			// Every change of reason clears the remark text.
			remarkEdit.setText("");
		}
	};

	private TextWatcher textWatcher = new RemarkTextWatcher(this);

	private View.OnClickListener submitClickListener = new OrderFormRefundSubmitListener(this);
	
	private void addReasonItems(List<OrderFormRefundItem> items) {
		for (int i = 0; i < items.size(); i++) {
			RadioButton view = (RadioButton) layoutInflater.inflate(R.layout.orderform_refund_item, null);
			view.setText(items.get(i).getDisplay());
			// Using the reason code as the id makes checkedId in reasonListener equal to that
			// code.
			view.setId(items.get(i).getCode());
			reasonGroup.addView(view);
		}
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		confirmData = arguments.getString("ConfirmData");
		reasonGroup.setOnCheckedChangeListener(reasonListener);
		remarkEdit.addTextChangedListener(textWatcher);
		submitButton.setOnClickListener(submitClickListener);
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);
		
		switch ((TaskType) taskType) {
		case TASK_ORDER_REFUND:
			//填充退款内容
			setLoading(false);
			List<OrderFormRefundItem> itemList = JSON.parseArray(result.toString(), OrderFormRefundItem.class);
			addReasonItems(itemList);
			break;
		case TASK_ORDER_REFUND_CONFIRM:
			OrderFormRefundRes refundRes = JSON.parseObject(result.toString(), OrderFormRefundRes.class);
			List<Message> messages = null;
			switch (refundRes.getCode()) {
			case 0:
				messages = refundRes.getMessages();
				// The instanceof check skips the notice when the target is not an order list; the
				// list receives TASK_ORDER_ACTION_REFUND with a null result.
				if (getTargetFragment() instanceof OrderFormPagerItemFragment) {
					((OrderFormPagerItemFragment) getTargetFragment()).onRequestFinished(null, TaskType.TASK_ORDER_ACTION_REFUND);
				}
				// Leaves the refund screen at once; the toast below still uses the messages taken
				// before the pop.
				getFragmentManager().popBackStackImmediate();
				break;
			default:
				messages = refundRes.getErrors();
				break;
			}
			
			// Contents are joined with no separator, so "A" and "B" give "AB". An empty result
			// shows no toast.
			String errorInfo = "";
			if (messages != null) {
				for (int i = 0; i < messages.size(); i++) {
					Message message = messages.get(i);
					errorInfo += message.getContent();
				}
				//提示服务端返回的信息
				if (!"".equals(errorInfo)) {
					showToast(errorInfo);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutResId() {
		setLoading(true);
		return R.layout.orderform_refund;
	}

	@Override
	protected void initViews(View layout) {
		if (getTitleView() != null) {
			getTitleView().setText(R.string.orderform_refund);
		}
		
		reasonGroup = (RadioGroup) layout.findViewById(R.id.orderform_refund_RadioGroup);
		remarkEdit = (EditText) layout.findViewById(R.id.orderform_refund_EditText);
		submitButton = (Button) layout.findViewById(R.id.orderform_refund_Button);
	}

	@Override
	protected void onLoginStateChanged() {
		// Unlike the other requests in these screens, no parameter map is passed here.
		MobileApplication
				.getInstance()
				.httpService
				.sendRequest(TaskType.TASK_ORDER_REFUND, 
						ResponseType.STRING, 
						UrlBuilder.orderRequestRefundUrl(confirmData), 
						this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getTitleView() != null) {
			// Restores the order-form title that initViews replaced.
			getTitleView().setText(R.string.orderform_title);
		}
	}
}
