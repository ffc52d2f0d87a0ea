package com.lannetia.consumer.view;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lannetia.consumer.R;

/**
 * Keeps the tab strip in step with the pager and passes every event on to the optional outer
 * listener in delegatePageListener.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	TabPageChangeListener(PagerSlidingTabStrip that) {
		tabStrip = that;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		// Skipped with no tabs, since getChildAt would return null; the scroll offset is the tab
		// width times the fraction, e.g. 200 px at 0.25 gives 50.
		if (tabStrip.tabsContainer.getChildCount() != 0) {
			tabStrip.scrollToChild(position, (int) (tabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
		}
		tabStrip.invalidate();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only the first tabCount children are recolored, so tabCount must not exceed the child count,
		// and every child must be a TextView.
		for(int i = 0; i < tabStrip.tabCount; i++) {
			if(i != position) {
				((TextView) tabStrip.tabsContainer.getChildAt(i)).setTextColor(tabStrip.getResources().getColor(R.color.viewpager_tab_text_normal));
			} else {
				((TextView) tabStrip.tabsContainer.getChildAt(position)).setTextColor(tabStrip.getResources().getColor(R.color.viewpager_tab_text_selected));
			}
		}
		
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// SCROLL_STATE_IDLE means scrolling has stopped, so the strip snaps to the current item with
		// no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
		}
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}
	
	final PagerSlidingTabStrip tabStrip;
}
