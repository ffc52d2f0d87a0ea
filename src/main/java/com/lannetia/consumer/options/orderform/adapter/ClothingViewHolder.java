/*
 * Caches one clothing row's four views so getView finds them through the row tag instead of
 * searching the layout again.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 衣物列表适配器ViewHolder
 */
class ClothingViewHolder {
	final ClothingAdapter adapter;

	ClothingViewHolder(ClothingAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView nameView;
	public TextView priceView;
	public TextView numView;
	public EditText remarkView;
}
