/*
 * Reports a click on an address row's edit or delete area to the adapter's listener, along with
 * the position the row was bound to.
 */
package com.lannetia.consumer.options.address.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
	final AddressListAdapter adapter;
	private int position;

	public AddressClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemAction(v, position);
	}
}
