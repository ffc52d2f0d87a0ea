/*
 * Keeps the name view of one classification row, so recycled rows skip the lookup.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.widget.TextView;

class PriceClassificationViewHolder {
	final PriceClassificationAdapter adapter;
	PriceClassificationViewHolder(PriceClassificationAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView nameView;
}
