/*
 * Opens the order detail screen for a tapped order, passing its number under the OrderFormID key.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class OrderFormItemClickListener implements AdapterView.OnItemClickListener {
	final OrderFormPagerItemFragment fragment;

	OrderFormItemClickListener(OrderFormPagerItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderFormDetailFragment orderFormDetailFragment = new OrderFormDetailFragment();
		Bundle bundle = new Bundle();
		// The row id picks the order. OrderFormListAdapter's getItemId returns the position, so
		// the id stays an adapter index even when header rows shift the list position.
		bundle.putString("OrderFormID", fragment.listAdapter.getOrderFormItem((int) id).getNumber());
		fragment.replaceFragment(orderFormDetailFragment, orderFormDetailFragment.getClass().getName(), bundle);
	}
}
