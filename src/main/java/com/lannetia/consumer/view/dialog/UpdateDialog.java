/*
 * Update prompt dialog: a scrollable HTML message inside the shared parentdialog frame, a confirm
 * button relabelled with the update string, and a title preset to update_title. Either button
 * closes the dialog and forwards the clicked view to the UpdateListener, which must use that view
 * to tell accepting from declining. setTitleText and setTitle replace the preset title.
 */
package com.lannetia.consumer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.consumer.R;

public class UpdateDialog extends Dialog {
	
	private LayoutInflater inflater;
	private TextView contentView;
	private View dialogView;
	private Button confirmButton;
	private Button cancelButton;
	private TextView titleView;
	UpdateListener listener;

	public UpdateDialog(Context context, UpdateListener listener) {
		super(context, R.style.parentDialog);
		this.listener = listener;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	@SuppressWarnings("deprecation")
	public void initView() {
		dialogView = inflater.inflate(R.layout.parentdialog, null);
		
		// The update layout's root must be a TextView, because it is cast directly and then added
		// to the frame.
		contentView = (TextView) inflater.inflate(R.layout.update, null);
		contentView.setMovementMethod(new ScrollingMovementMethod());
		((FrameLayout) dialogView.findViewById(R.id.parentdialog_content_FrameLayout)).addView(contentView);
		
		confirmButton = (Button) dialogView.findViewById(R.id.parentdialog_confirm_Button);
		confirmButton.setText(R.string.update);
		cancelButton = (Button) dialogView.findViewById(R.id.parentdialog_cancel_Button);
		
		confirmButton.setOnClickListener(new UpdateClickListener(this));
		cancelButton.setOnClickListener(new UpdateClickListener(this));
		
		titleView = (TextView) dialogView.findViewById(R.id.parentdialog_title_TextView);
		titleView.setText(R.string.update_title);
		
		super.setContentView(dialogView);
	}
	
	public void setContent(String content) {		
		// The content is parsed as HTML, so line breaks must be written as <br>; plain newline
		// characters are collapsed.
		contentView.setText(Html.fromHtml(content));
	}
	
	public void setTitleText(String title) {
		titleView.setText(title);
	}
	
	/**
	 * Only the resource-id form of setTitle is overridden. setTitle(CharSequence) still goes to
	 * Dialog, so text titles for the visible title view go through setTitleText.
	 */
	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}

}
