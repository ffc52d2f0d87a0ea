/*
 * Caches the key and value text views of a MapListAdapter row, stored as the row's tag.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.widget.TextView;

/**
 * 订单详情键值项视图
 */
class GeneralViewHolder {
	final MapListAdapter adapter;

	GeneralViewHolder(MapListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView keyView;
	public TextView valueView;
}
