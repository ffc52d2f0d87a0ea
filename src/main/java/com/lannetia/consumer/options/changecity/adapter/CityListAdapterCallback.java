package com.lannetia.consumer.options.changecity.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lannetia.consumer.pojo.changecity.City;

import java.util.ArrayList;

/**
 * Receives filter results on the handler's thread and installs them as the list's visible rows.
 */
class CityListAdapterCallback implements Handler.Callback {
	final CityListAdapter adapter;

	CityListAdapterCallback(CityListAdapter cityadapter) {
		super();
		adapter = cityadapter;
	}

	public boolean handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		ArrayList<City> arraylist = bundle.getParcelableArrayList("citys");
		// Reads the same "citys" key that CityFilter writes.
		adapter.displayCities = arraylist;
		adapter.notifyDataSetChanged();
		return true;
	}
}
