/*
 * Backs a plain filtered city list with one row per city and no headers. It shares CityFilter with
 * CityAdapter: getFilter wraps the full list, and CityListAdapterCallback swaps displayCities when
 * results arrive on the Handler built with the adapter.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.changecity.City;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter implements Filterable {
	/**
	 * Package-visible so CityListAdapterCallback can replace it; it starts as the full list passed
	 * in.
	 */
	ArrayList<City> displayCities;
	private LayoutInflater inflater;
	private CityFilter filter;
	private ArrayList<City> cities;
	private Handler handler = new Handler(new CityListAdapterCallback(this));
	public CityListAdapter(Context context, ArrayList<City> cities) {
		inflater = LayoutInflater.from(context);
		this.cities = cities;
		displayCities = this.cities;
	}

	public City getCity(int i) {
		return displayCities.get(i);
	}
	
	public int getCount() {
		return displayCities.size();
	}
	@Override
	public Filter getFilter() {
		if(filter == null)
			filter = new CityFilter(cities, this, handler);
		return filter;
	}

	public Object getItem(int i) {
		return getCity(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.changecity_item, null);
			CityListViewHolder holder = new CityListViewHolder(this);
			holder.initialLayout = view.findViewById(R.id.contact_list_item_initial_LinearLayout);;
			holder.nameText = (TextView) view.findViewById(R.id.contact_list_item_name_TextView);
			// The header area is hidden once at inflation and nothing here shows it again, so
			// recycled rows keep it hidden.
			holder.initialLayout.setVisibility(View.GONE);
			view.setTag(holder);
		}
		CityListViewHolder holder = (CityListViewHolder) view.getTag();
		City city = displayCities.get(i);
		// Each bind resets only the name text, since that is the only part of the row set per
		// city.
		holder.nameText.setText(city.getCname());
		return view;
	}

}
