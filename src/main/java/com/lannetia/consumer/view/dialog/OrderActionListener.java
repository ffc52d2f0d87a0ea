/*
 * Receives the clicked view, the dialog's message and the chosen action string.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

public interface OrderActionListener {
	void onAction(View view, String message, String action);

}
