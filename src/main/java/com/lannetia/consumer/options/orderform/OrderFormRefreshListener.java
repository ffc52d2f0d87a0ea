/*
 * Refresh callback that restarts an order list from its first page: it sets firstPage, restores
 * defaultUrl as currentUrl and reloads through onLoginStateChanged.
 */
package com.lannetia.consumer.options.orderform;

import com.lannetia.consumer.view.DismissCallback;

class OrderFormRefreshListener implements DismissCallback {
	final OrderFormPagerItemFragment fragment;

	OrderFormRefreshListener(OrderFormPagerItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.firstPage = true;
		fragment.currentUrl = fragment.defaultUrl;
		fragment.onLoginStateChanged();
	}

}
