/*
 * Receives a clicked view in a row together with that row's adapter position.
 */
package com.lannetia.consumer.options.address.adapter;

import android.view.View;

public interface OnItemActionListener {
	void onItemAction(View view, int position);
}
