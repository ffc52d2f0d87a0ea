package com.lannetia.consumer.options.orderform;

import android.support.v4.view.ck;

/**
 * Page-change callbacks from the pager; all three are intentionally no-ops.
 */
class OrderFormPageChangeListener implements ck {
	final OrderFormFragment fragment;

	OrderFormPageChangeListener(OrderFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int arg0) {
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}
}
