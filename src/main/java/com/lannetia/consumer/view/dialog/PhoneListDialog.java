/*
 * Dialog that lists phone number strings in a ListView inside the shared parentdialog frame, with
 * one cancel button and a title that can be set. A row tap goes through PhoneItemClickListener,
 * which closes the dialog and then calls the caller's itemClickListener. The cancel button only
 * closes the dialog. The confirm button and the line view are hidden, and the cancel button gets
 * the selector_dialog_button_bg background.
 */
package com.lannetia.consumer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannetia.consumer.R;

public class PhoneListDialog extends Dialog {
	
	private Context context;
	private String[] phones;
	private LayoutInflater inflater;
	private ListView listView;
	private View dialogView;
	private Button confirmButton;
	private Button cancelButton;
	private TextView titleView;
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initView attaches it. It reads itemClickListener only at click time.
	 */
	private AdapterView.OnItemClickListener itemClickHandler = new PhoneItemClickListener(this);
	/**
	 * Package-visible for PhoneItemClickListener. It may be null, in which case a row tap only
	 * closes the dialog.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	
	public PhoneListDialog(Context context, String[] phones, AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.parentDialog);
		this.context = context;
		this.phones = phones;
		this.itemClickListener = itemClickListener;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	public void initView() {
		dialogView = inflater.inflate(R.layout.parentdialog, null);
		
		// The inflated layout's root must be a ListView. Its padding is zeroed so that rows fill
		// the frame.
		listView = (ListView) inflater.inflate(R.layout.general_listview_in_scrollview, null);
		listView.setPadding(0, 0, 0, 0);
		listView.setDividerHeight(1);
		listView.setDivider(context.getResources().getDrawable(R.drawable.dot_line_repeat));
		
		// Each phone string becomes one row in the shop_detail_phone_item layout. With this
		// ArrayAdapter constructor, that layout's root must be a TextView.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.shop_detail_phone_item, phones);
		listView.setAdapter(arrayAdapter);
		listView.setOnItemClickListener(itemClickHandler);
		
		((FrameLayout) dialogView.findViewById(R.id.parentdialog_content_FrameLayout)).addView(listView);
		
		confirmButton = (Button) dialogView.findViewById(R.id.parentdialog_confirm_Button);
		confirmButton.setVisibility(View.GONE);
		// The line view is hidden along with the confirm button, leaving the cancel button alone
		// in the button row.
		dialogView.findViewById(R.id.parentdialog_line_View).setVisibility(View.GONE);
		cancelButton = (Button) dialogView.findViewById(R.id.parentdialog_cancel_Button);		
		cancelButton.setBackgroundResource(R.drawable.selector_dialog_button_bg);
		cancelButton.setOnClickListener(new PhoneCancelClickListener(this));
		
		titleView = (TextView) dialogView.findViewById(R.id.parentdialog_title_TextView);
		
		super.setContentView(dialogView);
	}
	
	/**
	 * Writes to the custom title view and does not call super, so the window title stays unset.
	 */
	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

}
