/*
 * Receives filter results on the adapter's Handler, replaces CityAdapter.displayCities with the
 * list stored under "citys" and redraws the list; returning true marks the message as handled.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CityAdapterCallback implements Handler.Callback {
	final CityAdapter adapter;

	CityAdapterCallback(CityAdapter cityadapter) {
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
