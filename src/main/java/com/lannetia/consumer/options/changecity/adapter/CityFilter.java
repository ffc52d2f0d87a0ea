/*
 * Filters cities by name substring for both city adapters. performFiltering builds the match list
 * from the full list, which it never changes. publishResults posts that list to the owning
 * adapter's Handler instead of setting adapter data directly.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Filter;

import com.lannetia.consumer.pojo.changecity.City;

import java.util.ArrayList;
import java.util.Locale;

public class CityFilter extends Filter {
	private BaseAdapter adapter;
	private Handler handler;
	private ArrayList<City> allCities;
	private ArrayList<City> cities;

	public CityFilter(ArrayList<City> original, BaseAdapter adapter, Handler handler) {
		super();
		cities = original;
		allCities = original;
		this.adapter = adapter;
		this.handler = handler;
	}

	protected FilterResults performFiltering(CharSequence charsequence) {
		FilterResults filterresults = new FilterResults();
		// A null or empty query yields an empty list, not the full one, so clearing the search
		// empties the display.
		if (charsequence == null || charsequence.length() == 0) {
			ArrayList<City> emptyCities = new ArrayList<City>();
			filterresults.values = emptyCities;
			filterresults.count = emptyCities.size();
		} else {
			// Only the keyword is lowercased, using Locale.CHINA; names are compared as stored, so
			// keyword "ab" matches a name containing "ab" but not one containing only "AB".
			String fillterKeyword = charsequence.toString().toLowerCase(Locale.CHINA);
			// performFiltering runs on a worker thread, so the scan walks a snapshot of allCities
			// rather than the shared list.
			ArrayList<City> citiesCopy = new ArrayList<City>(allCities);
			ArrayList<City> newCities = new ArrayList<City>();
			for (int i = 0; i < citiesCopy.size(); i++) {
				if (citiesCopy.get(i).getCname().indexOf(fillterKeyword) != -1) {
					newCities.add(citiesCopy.get(i));
				}
			}
			filterresults.values = newCities;
			filterresults.count = newCities.size();
		}
		return filterresults;
	}

	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence charsequence, FilterResults filterresults) {
		// The adapter receives results only through a handler message under the key "citys", which
		// must match the key the callbacks read; they notify the list once the rows are installed.
		cities = (ArrayList<City>) filterresults.values;
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("citys", cities);
		bundle.putInt("count", filterresults.count);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

}
