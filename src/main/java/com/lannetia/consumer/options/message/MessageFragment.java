/*
 * Builds a tabbed message screen: initViews finds a ViewPager and two indicators, then
 * initFragmentData makes one MessagePagerItemFragment per entry of the message_tab string array
 * and binds both indicators to the pager. initFragmentData uses the views found in initViews, so
 * initViews must run before it.
 */
package com.lannetia.consumer.options.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.widget.indicator.viewpager.TabPageIndicator;
import com.android.widget.indicator.viewpager.UnderlinePageIndicator;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.parent.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息
 *
 */
public class MessageFragment extends ParentFragment {

    private ViewPager pager;
    private TabPageIndicator tabIndicator;
    private UnderlinePageIndicator underlineIndicator;
    private TabPagerAdapter<MessagePagerItemFragment> pagerAdapter;
    private List<MessagePagerItemFragment> fragments;

    @Override
    protected void initFragmentData(Bundle savedInstanceState) {
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.message_tab));
        fragments = new ArrayList<MessagePagerItemFragment>();
        for (int i = 0; i < titles.size(); i++) {
            MessagePagerItemFragment fragment = new MessagePagerItemFragment();
            // Each page gets its own empty argument Bundle rather than none, so its arguments are
            // never null.
            fragment.setArguments(new Bundle());
            fragments.add(fragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment;
        // the same titles list labels the tabs, so page i shows title i.
        pagerAdapter = new TabPagerAdapter<MessagePagerItemFragment>(getChildFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(pager);
        underlineIndicator.setViewPager(pager);
        underlineIndicator.setFades(false);
        // The underline indicator becomes the tab indicator's page-change listener, so it receives
        // page events through the tab indicator.
        tabIndicator.setOnPageChangeListener(underlineIndicator);
    }

    @Override
    protected int getLayoutResId() {
        // Scroll wrapping is turned off as a side effect here, before the layout id is returned.
        setWrapInScrollView(false);
        return R.layout.general_viewpager_center;
    }

    @Override
    protected void initViews(View rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.general_viewpager_ViewPager);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.general_viewpager_tab_TabPageIndicator);
        underlineIndicator = (UnderlinePageIndicator) rootView.findViewById(R.id.general_viewpager_tab_UnderlinePageIndicator);
    }

    @Override
    protected void onLoginStateChanged() {
    }

}
