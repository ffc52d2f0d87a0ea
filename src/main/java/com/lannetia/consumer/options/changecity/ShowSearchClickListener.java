/*
 * Opens SearchCityFragment in place of the city list. It hands over allCities under "citys" and
 * sets ChangeCityFragment as the target with request code 0.
 */
package com.lannetia.consumer.options.changecity;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.options.parent.ParentFragment;

class ShowSearchClickListener implements View.OnClickListener {
	final ChangeCityFragment changeCityFragment;

	ShowSearchClickListener(ChangeCityFragment changeCityFragment) {
		this.changeCityFragment = changeCityFragment;
	}

	@Override
	public void onClick(View v) {
		ParentFragment fragment = new SearchCityFragment();
		fragment.setTargetFragment(changeCityFragment, 0);
		Bundle bundle = new Bundle();
		// allCities is empty until onRequestFinished has run, so a search opened earlier starts
		// with nothing to match.
		bundle.putParcelableArrayList("citys",
				changeCityFragment.allCities);
		changeCityFragment.replaceFragment(fragment, fragment.getClass().getName(), bundle);
	}
}
