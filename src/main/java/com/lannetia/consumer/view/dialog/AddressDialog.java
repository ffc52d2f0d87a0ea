/*
 * Confirm/cancel dialog that places the address_dialog layout inside the shared parentdialog
 * frame. On confirm it reports a preset position to an AddressSelectListener. Back presses and
 * outside taps are disabled, so only one of the two buttons can close it, and both use the same
 * AddressClickListener logic.
 */
package com.lannetia.consumer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lannetia.consumer.R;

public class AddressDialog extends Dialog {
	
	private LayoutInflater inflater;
	private View dialogView;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Package-visible so that AddressClickListener can read the listener and position when a
	 * button is clicked.
	 */
	AddressSelectListener listener;
	int position;

	public AddressDialog(Context context, int position, AddressSelectListener listener) {
		super(context, R.style.parentDialog);
		this.position = position;
		this.listener = listener;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	@SuppressWarnings("deprecation")
	public void initView() {
		dialogView = inflater.inflate(R.layout.parentdialog, null);
		
		View contentView = inflater.inflate(R.layout.address_dialog, null);
		((FrameLayout) dialogView.findViewById(R.id.parentdialog_content_FrameLayout)).addView(contentView);
		
		confirmButton = (Button) dialogView.findViewById(R.id.parentdialog_confirm_Button);
		cancelButton = (Button) dialogView.findViewById(R.id.parentdialog_cancel_Button);
		
		confirmButton.setOnClickListener(new AddressClickListener(this));
		cancelButton.setOnClickListener(new AddressClickListener(this));
		
		// The whole parentdialog tree, with the content inserted into its frame, becomes the
		// dialog's window content.
		super.setContentView(dialogView);
	}

}
