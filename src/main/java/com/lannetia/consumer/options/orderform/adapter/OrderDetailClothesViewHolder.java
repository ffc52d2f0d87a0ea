/*
 * Holds the name, price and quantity views of an order detail clothing row, created once per
 * inflated row and kept as its tag.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.widget.TextView;

/**
 * Info: 订单详情商品视图
 */
class OrderDetailClothesViewHolder {
    final OrderDetailClothesAdapter adapter;

	OrderDetailClothesViewHolder(OrderDetailClothesAdapter adapter) {
        this.adapter = adapter;
	}

    public TextView nameView;
    public TextView priceView;
    public TextView quantityView;
}
