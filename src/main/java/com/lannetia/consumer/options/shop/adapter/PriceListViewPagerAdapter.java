/*
 * Pages through prebuilt fragments, one per classification, and titles each page with the name of
 * the classification at the same index. The two lists must line up, and the classifications must
 * be at least as many as the fragments.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.shop.ClothesClassification;

import java.util.List;

public class PriceListViewPagerAdapter<T extends ParentFragment> extends
		FragmentStatePagerAdapter {
	private List<ClothesClassification> classifications;

	private List<T> fragments;

	public PriceListViewPagerAdapter(FragmentManager fm,
			List<T> fragments,
			List<ClothesClassification> classifications) {
		super(fm);
		this.fragments = fragments;
		this.classifications = classifications;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance instead of creating one; FragmentStatePagerAdapter may save
		// its state and destroy it when it goes off screen.
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return classifications.get(position).getName();
	}

	/* Every page is rebuilt when the data set changes */
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
