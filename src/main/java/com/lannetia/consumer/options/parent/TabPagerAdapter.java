/*
 * Supplies a fixed list of fragments, and optionally their titles, to a ViewPager by position.
 * FragmentStatePagerAdapter may destroy pages away from the current one after saving their state,
 * and calls getItem again when they return. Both lists are kept by reference, not copied.
 */
package com.lannetia.consumer.options.parent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager切换adapter，FragmentStatePagerAdapter会销毁不必要的Fragment，对内存消耗少
 */
public class TabPagerAdapter<T extends ParentFragment> extends FragmentStatePagerAdapter {

	private List<T> fragments;
	private List<String> titles;

	public TabPagerAdapter(FragmentManager fragmentManager, List<T> fragmentList) {
		super(fragmentManager);
		fragments = fragmentList;
	}

	/**
	 * getPageTitle reads titles, so tabs that need titles use this constructor, with one title per
	 * fragment in the same order.
	 */
	public TabPagerAdapter(FragmentManager fragmentManager, List<T> fragmentList, List<String> listTitles) {
		super(fragmentManager);
		fragments = fragmentList;
		titles = listTitles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
