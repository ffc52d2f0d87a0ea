/*
 * Handles both OrderActionDialog buttons. Any click closes the dialog, and only the confirm button
 * reports the message and the order action's action string to the listener.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

import com.lannetia.consumer.R;

class OrderActionClickListener implements View.OnClickListener {
	
	OrderActionClickListener(OrderActionDialog that) {
		dialog = that;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		if (view.getId() == R.id.parentdialog_confirm_Button) {
			dialog.listener.onAction(view, dialog.message, dialog.orderAction.getAction());
		}
	}
	
	final OrderActionDialog dialog;
}
