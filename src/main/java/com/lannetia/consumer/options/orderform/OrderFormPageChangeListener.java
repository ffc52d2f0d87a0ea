package com.lannetia.consumer.options.orderform;

import android.support.v4.view.ViewPager;

/**
 * Page-change callbacks from the pager; all three are intentionally no-ops.
 */
class OrderFormPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderFormFragment fragment;

	OrderFormPageChangeListener(OrderFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
