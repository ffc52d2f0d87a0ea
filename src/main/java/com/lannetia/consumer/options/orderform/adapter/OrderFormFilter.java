/*
 * Filters orders by status text. performFiltering runs off the main thread on a copy of the
 * adapter's list. publishResults, on the main thread, posts the resulting list to the handler
 * given at construction, whose callback then replaces the adapter's items.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Filter;

import com.lannetia.consumer.pojo.orderform.OrderFormItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表过滤器
 */
public class OrderFormFilter extends Filter {
	private List<OrderFormItem> items, filteredItems;
	private Handler handler;
	private BaseAdapter adapter;

	public OrderFormFilter(List<OrderFormItem> items, BaseAdapter adapter, Handler handler) {
		this.items = items;
		this.adapter = adapter;
		this.handler = handler;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		// A null or empty constraint keeps every order.
		if (constraint == null || constraint.length() == 0) {
			// A fresh copy is needed because the callback clears the adapter's list before adding
			// the result back.
			ArrayList<OrderFormItem> list = new ArrayList<OrderFormItem>(items);
			results.values = list;
			results.count = list.size();
		} else {
			String prefixString = constraint.toString().toLowerCase();
			ArrayList<OrderFormItem> unfilteredValues = new ArrayList<OrderFormItem>(items);
			int i = 0, count = unfilteredValues.size();
			ArrayList<OrderFormItem> newValues = new ArrayList<OrderFormItem>();
			for (; i < count; i++) {
				// A match is a substring of the status number, so "1" keeps statuses 1 and 10 but
				// not 3. The "-1" test only matches when the constraint is a String.
				if (("" + unfilteredValues.get(i).getStatus()).indexOf(prefixString) != -1 || "-1".equals(constraint)) {
					newValues.add(unfilteredValues.get(i));
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		filteredItems = (ArrayList<OrderFormItem>) results.values;

		// The message is queued, so the items change after this method returns, and the notify
		// below runs on the old data.
		Message msg = handler.obtainMessage();
		msg.what = 0;
		msg.obj = filteredItems;
		handler.sendMessage(msg);

		// 通知更新Adapter
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
