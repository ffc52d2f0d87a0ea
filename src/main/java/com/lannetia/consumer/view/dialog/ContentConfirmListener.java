/*
 * Receives the clicked button view, which is the only way to tell confirm from cancel.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

public interface ContentConfirmListener {
	void onConfirm(View v);

}
