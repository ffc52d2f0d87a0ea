/*
 * Row-click handler for PhoneListDialog. It closes the dialog first, then forwards the click
 * unchanged to the caller's itemClickListener if one was given.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class PhoneItemClickListener implements AdapterView.OnItemClickListener {
	
	PhoneItemClickListener(PhoneListDialog that) {
		dialog = that;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
		dialog.cancel();
		if (dialog.itemClickListener != null) {
			dialog.itemClickListener.onItemClick(adapterView, view, position, itemId);
		}
	}
	
	final PhoneListDialog dialog;
}
