/*
 * Builds a row of equal-width TextView tabs from the pager's adapter and becomes the pager's page
 * change listener. onPageSelected moves the selected state and scrolls the strip, and all three
 * pager callbacks are passed on to listener. A tap calls setCurrentItem, which comes back through
 * onPageSelected. Code that needs pager events must register through setOnPageChangeListener here,
 * because setViewPager replaces the pager's listener.
 */
package com.android.widget.indicator.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles; a tap turns to its page,
 * and the tab of the current page is shown selected. Page changes are passed on to the listener
 * set by setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Selected tabs take the first colour and all others the second. The order matters because the
     * empty state set matches every state.
     */
    private static final int[][] TAB_STATES = { { android.R.attr.state_selected }, {} };
    private static final int[] TAB_COLORS = { 0xFF33B5E5, 0xFF666666 };

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the view's width; tabs of width 0 and weight 1 then
        // share that width equally.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from view's adapter and follows view from now on, as its page change
     * listener.
     */
    public void setViewPager(ViewPager view) {
        PagerAdapter adapter = view.getAdapter();
        // Throws before anything is changed.
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.setOnPageChangeListener(this);

        // Old tabs are dropped, so a second call rebuilds the row instead of appending to it.
        tabLayout.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        ColorStateList textColor = new ColorStateList(TAB_STATES, TAB_COLORS);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for the click listener.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextColor(textColor);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the current page's tab at once, without waiting for a page change.
        selectTab(view.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == position);
            if (i == position) {
                // Centres the tab in the strip: a tab at left 600 with width 200, in a view 400
                // wide, scrolls to 500. smoothScrollTo keeps the result within the scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before forwarding, so listener sees the new selection.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
