/*
 * Handles both UpdateDialog buttons: it closes the dialog, then passes the clicked view to the
 * UpdateListener.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	
	UpdateClickListener(UpdateDialog that) {
		dialog = that;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		dialog.listener.onUpdate(view);
	}
	
	final UpdateDialog dialog;
}
