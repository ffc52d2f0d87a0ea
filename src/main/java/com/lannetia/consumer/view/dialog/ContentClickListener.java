/*
 * Handles both ContentDialog buttons: it closes the dialog, then passes the clicked view to the
 * listener.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	
	ContentClickListener(ContentDialog that) {
		dialog = that;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		dialog.listener.onConfirm(view);
	}
	
	final ContentDialog dialog;
}
