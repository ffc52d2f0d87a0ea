/*
 * Plain holder for the views of one order row, together with the adapter passed to it; it has no
 * behaviour, and each view field stays null until assigned.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannetia.consumer.view.ListViewInScrollView;

/**
 * 订单列表项视图
 */
class OrderFormViewHolder {
	final OrderFormListAdapter adapter;

	OrderFormViewHolder(OrderFormListAdapter adapter) {
		this.adapter = adapter;
	}

	public View topLayout;
	public TextView shopNameView;
	public TextView orderIdView;
	public TextView priceView;
	public TextView timeView;
	public TextView reasonView;
	public TextView statusView;
	/**
	 * Being a ListViewInScrollView, this list measures all of its rows, so every clothes line
	 * shows at full height inside the order row.
	 */
	public ListViewInScrollView clothesListView;
	public View middleLayout;
	public FrameLayout actionsLayout;
}
