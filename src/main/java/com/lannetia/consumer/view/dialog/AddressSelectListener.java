/*
 * Receives the confirming view and the stored position from AddressDialog.
 */
package com.lannetia.consumer.view.dialog;

import android.view.View;

public interface AddressSelectListener {
	void onItemSelected(View view, int position);

}
