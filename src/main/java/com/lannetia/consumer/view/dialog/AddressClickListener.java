/*
 * Handles clicks on both AddressDialog buttons. Any click closes the dialog, and only the confirm
 * button reports the dialog's stored position to its listener.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

import com.lannetia.consumer.R;

class AddressClickListener implements View.OnClickListener {
	
	AddressClickListener(AddressDialog that) {
		dialog = that;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		if (view.getId() == R.id.parentdialog_confirm_Button) {
			dialog.listener.onItemSelected(view, dialog.position);
		}
	}
	
	final AddressDialog dialog;
}
