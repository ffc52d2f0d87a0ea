/*
 * Applies filter results on the handler's thread: message 0 replaces the adapter's items with the
 * list in obj and refreshes the list. Other codes are ignored, and every message is reported as
 * handled.
 */
package com.lannetia.consumer.options.orderform.adapter;

import android.os.Handler;
import android.os.Message;

import com.lannetia.consumer.pojo.orderform.OrderFormItem;

import java.util.ArrayList;

/**
 * 将过滤结果写回适配器数据并刷新列表
 */
class FilterResultCallback implements Handler.Callback {
	final OrderFormListAdapter adapter;

	FilterResultCallback(OrderFormListAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			adapter.items.clear();
			adapter.items.addAll((ArrayList<OrderFormItem>) msg.obj);
			adapter.notifyDataSetChanged();
			break;
		}

		return true;
	}

}
