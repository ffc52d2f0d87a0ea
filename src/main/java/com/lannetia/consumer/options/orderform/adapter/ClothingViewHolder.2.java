package com.lannetia.consumer.options.orderform.adapter;

import android.widget.TextView;

/**
 * 店铺商品视图
 */
class ClothingViewHolder {
	final ClothingAdapter adapter;

	ClothingViewHolder(ClothingAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameView;
	public TextView quantityView;
}
