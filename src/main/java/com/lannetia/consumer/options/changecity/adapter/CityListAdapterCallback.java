/*
 * Receives filter results on the adapter's Handler, replaces CityListAdapter.displayCities with
 * the list under "citys" and redraws the list; returning true marks the message as handled.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CityListAdapterCallback implements Handler.Callback {
	final CityListAdapter adapter;

	CityListAdapterCallback(CityListAdapter cityadapter) {
		super();
		adapter = cityadapter;
	}

	public boolean handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		adapter.displayCities = bundle.getParcelableArrayList("citys");
		adapter.notifyDataSetChanged();
		return true;
	}
}
