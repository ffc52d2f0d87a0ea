/*
 * Page change listener for the order form pager; it keeps the fragment, but all three callbacks
 * are empty, so page changes do nothing here.
 */
package com.lannetia.consumer.options.orderform;

import android.support.v4.view.ViewPager;

class OrderFormPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderFormFragment fragment;

	OrderFormPageChangeListener(OrderFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
