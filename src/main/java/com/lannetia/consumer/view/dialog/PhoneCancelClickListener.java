/*
 * Cancel-button handler for PhoneListDialog. It only closes the dialog and notifies no listener.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

class PhoneCancelClickListener implements View.OnClickListener {
	
	PhoneCancelClickListener(PhoneListDialog that) {
		dialog = that;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
	
	final PhoneListDialog dialog;
}
