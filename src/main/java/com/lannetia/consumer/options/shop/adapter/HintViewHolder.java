/*
 * Keeps the single text view of one hint row for reuse.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.widget.TextView;

class HintViewHolder {
	final HintListAdapter adapter;
	HintViewHolder(HintListAdapter adapter) {
		this.adapter = adapter;
	}
	public TextView textView;
}
