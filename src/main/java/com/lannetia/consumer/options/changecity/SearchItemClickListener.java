/*
 * Sends the tapped search result back under the "city" key and closes the activity, the same way
 * CityItemClickListener does for the main list.
 */
package com.lannetia.consumer.options.changecity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.pojo.changecity.City;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchCityFragment fragment;

	SearchItemClickListener(SearchCityFragment searchCityFragment) {
		fragment = searchCityFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the activity's own launching intent, so its existing extras go back along with
		// the result.
		Intent intent = fragment.activity.getIntent();
		City city = fragment.adapter.getCity(position);
		Bundle bundle = new Bundle();
		bundle.putParcelable("city", city);
		intent.putExtras(bundle);
		fragment.activity.setResult(Activity.RESULT_OK, intent);
		fragment.activity.finish();
	}
}
