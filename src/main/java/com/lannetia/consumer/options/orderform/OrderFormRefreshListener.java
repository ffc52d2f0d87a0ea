package com.lannetia.consumer.options.orderform;

import com.lannetia.consumer.view.OnRefreshListener;

/**
 * Pull-to-refresh resets paging to the first page of the tab's own status and reloads.
 */
class OrderFormRefreshListener implements OnRefreshListener {
	final OrderFormPagerItemFragment fragment;

	OrderFormRefreshListener(OrderFormPagerItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.firstPage = true;
		fragment.currentUrl = fragment.defaultUrl;
		fragment.onLoginStateChanged();
	}

}
