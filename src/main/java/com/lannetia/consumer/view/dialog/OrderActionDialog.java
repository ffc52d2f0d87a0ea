/*
 * Confirmation dialog for one order action. It shows the action's display text inside the shared
 * parentdialog frame. On confirm it passes the caller's message and the action's getAction value
 * to an OrderActionListener. The constructor stores orderAction before calling initView because
 * initView reads its display text at once, so a null orderAction fails during construction.
 */
package com.lannetia.consumer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.OrderAction;

public class OrderActionDialog extends Dialog {
	
	private LayoutInflater inflater;
	private View dialogView;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Package-visible so that OrderActionClickListener can read these fields when the confirm
	 * button is clicked.
	 */
	OrderActionListener listener;
	String message;
	OrderAction orderAction;

	public OrderActionDialog(Context context, String message, OrderAction orderAction, OrderActionListener listener) {
		super(context, R.style.parentDialog);
		this.message = message;
		this.orderAction = orderAction;
		this.listener = listener;
		setCanceledOnTouchOutside(false);
		// Back presses and outside taps are disabled, so only a button can close the dialog.
		setCancelable(false);
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	@SuppressWarnings("deprecation")
	public void initView() {
		dialogView = inflater.inflate(R.layout.parentdialog, null);
		
		View contentView = inflater.inflate(R.layout.orderform_action_dialog, null);
		((FrameLayout) dialogView.findViewById(R.id.parentdialog_content_FrameLayout)).addView(contentView);
		((TextView) contentView.findViewById(R.id.orderform_action_dialog_TextView)).setText(orderAction.getDisplay());
		
		confirmButton = (Button) dialogView.findViewById(R.id.parentdialog_confirm_Button);
		cancelButton = (Button) dialogView.findViewById(R.id.parentdialog_cancel_Button);
		
		confirmButton.setOnClickListener(new OrderActionClickListener(this));
		cancelButton.setOnClickListener(new OrderActionClickListener(this));
		
		super.setContentView(dialogView);
	}

}
