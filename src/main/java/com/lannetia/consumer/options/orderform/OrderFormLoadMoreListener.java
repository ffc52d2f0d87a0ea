/*
 * Load-more callback for an order list page. With no next page it shows the last-page toast, ends
 * the loading state and turns off loading more; otherwise it switches the request URL to the next
 * page and reloads.
 */
package com.lannetia.consumer.options.orderform;

import com.lannetia.consumer.R;
import com.lannetia.consumer.view.RefreshCallback;

class OrderFormLoadMoreListener implements RefreshCallback {
	final OrderFormPagerItemFragment fragment;

	OrderFormLoadMoreListener(OrderFormPagerItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (fragment.orderForm.getNext() == null) {
			fragment.showToastRes(R.string.p2refresh_refresh_lastpage);
			fragment.listView.onLoadMoreComplete();
			fragment.listView.setCanLoadMore(false);
		} else {
			fragment.firstPage = false;
			// The next-page value replaces the URL used for the following request.
			fragment.currentUrl = fragment.orderForm.getNext();
			fragment.onLoginStateChanged();
		}
	};
}
