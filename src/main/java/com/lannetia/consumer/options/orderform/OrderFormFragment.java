/*
 * Hosts the order-list tabs: one OrderFormPagerItemFragment per title in the orderform_tab array,
 * each given a status number as an argument, shown in a ViewPager under a sliding tab strip.
 * initViews finds and styles the pager and strip, and initFragmentData then builds the pages and
 * links the strip to the pager, so the views must be bound first. This fragment sends no request
 * itself; each page loads its own list.
 */
package com.lannetia.consumer.options.orderform;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.parent.TabPagerAdapter;
import com.lannetia.consumer.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderFormFragment extends ParentFragment {

	/**
	 * Key under which each page's status number is stored; OrderFormPagerItemFragment reads it to
	 * build its list URL.
	 */
	public static String STATUS_KEY = "OrderFormStatus";

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private List<OrderFormPagerItemFragment> fragments;
	private TabPagerAdapter<OrderFormPagerItemFragment> pagerAdapter;
	private ViewPager.OnPageChangeListener pageChangeListener = new OrderFormPageChangeListener(this);

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		List<String> titles = Arrays.asList(getResources().getStringArray(R.array.orderform_tab));
		fragments = new ArrayList<OrderFormPagerItemFragment>();

		for (int i = 0; i < titles.size(); i++) {
			OrderFormPagerItemFragment f = new OrderFormPagerItemFragment();
			Bundle b = new Bundle();
			// Tab i gets status i - 1, so the first tab gets -1 and, with five titles, the others
			// get 0 to 3.
			b.putInt(STATUS_KEY, i - 1);
			f.setArguments(b);

			fragments.add(f);
		}

		pagerAdapter = new TabPagerAdapter<OrderFormPagerItemFragment>(getChildFragmentManager(), fragments, titles);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to five pages on each side of the current one alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(5);

		tabStrip.setOnPageChangeListener(pageChangeListener);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.general_viewpager;
	}

	@Override
	protected void initViews(View contentView) {
		getTitleView().setText(R.string.orderform_title);
		getRightButton().setVisibility(View.GONE);
		viewPager = (ViewPager) contentView.findViewById(R.id.general_viewpager_ViewPager);
		tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.public_viewpager_PagerSlidingTabStrip);

		tabStrip.setUnderlineColorResource(R.color.transparent);// 设置整个底部线为无色
		tabStrip.setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.viewpager_tab_line));
		tabStrip.setIndicatorColorResource(R.color.viewpager_tab_bg_selected);
		tabStrip.setTextColorResource(R.drawable.viewpager_tab_text_selector);

	}

	/**
	 * Left empty because each page makes its own list request on this hook.
	 */
	@Override
	protected void onLoginStateChanged() {

	}

	@Override
	public void onSelected() {
		super.onSelected();
		// The title is set again on selection, since it is shared with other screens that change
		// it.
		getTitleView().setText(R.string.orderform_title);
	}

}
