/*
 * Caches one address row's text views and its edit and delete areas, so recycled rows skip the
 * findViewById lookups.
 */
package com.lannetia.consumer.options.address.adapter;

import android.view.View;
import android.widget.TextView;

class AddressViewHolder {
	final AddressListAdapter adapter;

	AddressViewHolder(AddressListAdapter addressListAdapter) {
		adapter = addressListAdapter;
	}

	public TextView nameView;
	public TextView addressView;
	public TextView statusView;
	public View editLayout;
	public View deleteLayout;
}
