/*
 * Sends the tapped city back to whoever started the activity, then closes the activity.
 */
package com.lannetia.consumer.options.changecity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.pojo.changecity.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final ChangeCityFragment fragment;

	CityItemClickListener(ChangeCityFragment changeCityFragment) {
		fragment = changeCityFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the intent that started the activity, so its existing extras travel back with the
		// "city" parcel. RESULT_OK tells the caller that a city was chosen.
		Intent intent = fragment.activity.getIntent();
		City city = fragment.adapter.getCity(position);
		Bundle bundle = new Bundle();
		bundle.putParcelable("city", city);
		intent.putExtras(bundle);
		fragment.activity.setResult(Activity.RESULT_OK, intent);
		fragment.activity.finish();
	}
}
