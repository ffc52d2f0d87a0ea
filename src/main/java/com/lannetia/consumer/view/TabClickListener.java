/*
 * Click handler bound to one fixed tab position. A click moves the tab strip's pager to that page
 * through setCurrentItem.
 */
package com.lannetia.consumer.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	private final int position;

	TabClickListener(PagerSlidingTabStrip that, int position) {
		tabStrip = that;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
	}
	
	final PagerSlidingTabStrip tabStrip;
}
