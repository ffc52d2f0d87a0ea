/*
 * Two-button dialog that shows a scrollable, HTML-formatted message inside the shared parentdialog
 * frame, with a title that can be set. The constructor builds every view through initView, so
 * setContent and setTitle only work after construction. Either button closes the dialog and
 * forwards the clicked view to the ContentConfirmListener. Back presses and outside taps do not
 * close it.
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

public class ContentDialog extends Dialog {
	
	private LayoutInflater inflater;
	private TextView contentView;
	private View dialogView;
	private Button confirmButton;
	private Button cancelButton;
	private TextView titleView;
	ContentConfirmListener listener;

	public ContentDialog(Context context, ContentConfirmListener listener) {
		super(context, R.style.parentDialog);
		this.listener = listener;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	public void initView() {
		dialogView = inflater.inflate(R.layout.parentdialog, null);
		
		// The content layout's root must itself be a TextView, since it is cast directly and then
		// added to the frame.
		contentView = (TextView) inflater.inflate(R.layout.general_dialog_content, null);
		// Lets a long message scroll inside the TextView itself.
		contentView.setMovementMethod(new ScrollingMovementMethod());
		((FrameLayout) dialogView.findViewById(R.id.parentdialog_content_FrameLayout)).addView(contentView);
		
		confirmButton = (Button) dialogView.findViewById(R.id.parentdialog_confirm_Button);
		cancelButton = (Button) dialogView.findViewById(R.id.parentdialog_cancel_Button);
		
		confirmButton.setOnClickListener(new ContentClickListener(this));
		cancelButton.setOnClickListener(new ContentClickListener(this));
		
		titleView = (TextView) dialogView.findViewById(R.id.parentdialog_title_TextView);
		
		super.setContentView(dialogView);
	}
	
	public void setContent(String content) {		
		// The content is parsed as HTML, so line breaks must be written as <br>; plain newline
		// characters are collapsed.
		contentView.setText(Html.fromHtml(content));
	}
	
	@Override
	public void setTitle(int resId) {
		// Writes to the custom title view in parentdialog and does not call super, so the window
		// title stays unset.
		titleView.setText(resId);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

}
