/*
 * Searches the city list passed in its arguments and shows matches through a filterable
 * CityListAdapter. SearchTextWatcher is attached to the search box, and SearchItemClickListener
 * returns the chosen city.
 */
package com.lannetia.consumer.options.changecity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.changecity.adapter.CityListAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.changecity.City;

import java.util.ArrayList;

public class SearchCityFragment extends ParentFragment {
	private EditText searchEditText;
	private ListView listView;

	private ArrayList<City> cities;
	CityListAdapter adapter;
	
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
	
	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		// The key "citys" must match the one ShowSearchClickListener uses, and the arguments must
		// be set before this runs.
		cities = getArguments().getParcelableArrayList("citys");
		searchEditText.addTextChangedListener(textWatcher);
		adapter = new CityListAdapter(activity, cities);
		listView.setAdapter(adapter);
		// The filter runs once with an empty query, so the first list shown has already passed
		// through the adapter's filter.
		adapter.getFilter().filter("");
		listView.setOnItemClickListener(itemClickListener);
		searchEditText.requestFocus();
	}

	@Override
	protected int getLayoutResId() {
		setWrapInScrollView(false);
		return R.layout.changecity_search;
	}

	@Override
	protected void initViews(View view) {
		searchEditText = (EditText) view.findViewById(R.id.changecity_search_EditText);
		listView = (ListView) view.findViewById(R.id.changecity_ListView);
	}

	@Override
	protected void onLoginStateChanged() {
	}
}
