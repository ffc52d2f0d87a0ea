/*
 * Underline page indicator with its own setViewPager. It stores the pager, requests a redraw, and
 * posts an IndicatorRedrawTask, which reposts the fade runnable only when fading is on.
 */
package com.lannetia.consumer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.android.widget.indicator.viewpager.UnderlinePageIndicator;
import com.lannetia.consumer.R;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {
	
	public UnderlinePageIndicatorEx(Context context) {
		// Passes null attrs straight to the superclass, skipping the default style attribute that
		// the two-argument constructor supplies.
		super(context, null);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        // Uses the vpiUnderlinePageIndicatorStyle theme attribute as the default style.
        this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again does nothing. A pager without an adapter is refused with
		// IllegalStateException before any field changes.
		if (viewPager != view) {
			if (view.getAdapter() == null) {
				throw new IllegalStateException("ViewPager does not have adapter instance.");
			}

			viewPager = view;
			invalidate();
			post(new IndicatorRedrawTask(this));
		}
	}

}
