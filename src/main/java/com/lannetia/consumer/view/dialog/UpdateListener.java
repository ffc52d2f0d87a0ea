/*
 * Receives the clicked button view from UpdateDialog, for either button.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

public interface UpdateListener {
	void onUpdate(View v);

}
