/*
 * Backs a city picker list whose first row is the located city and whose other rows are grouped
 * under letter headers. Rows are read from displayCities, which starts as the full list. getFilter
 * hands the full list to a CityFilter, whose results come back as a Handler message;
 * CityAdapterCallback then swaps displayCities and redraws the list. The Handler is built on the
 * thread that creates the adapter, so that swap runs on that thread.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class CityAdapter extends BaseAdapter implements Filterable{
	private City locatedCity;
	private ArrayList<City> cities;
	/**
	 * Package-visible so CityAdapterCallback can replace it with filter results; getCount, getCity
	 * and getView all read from it.
	 */
	ArrayList<City> displayCities;
	private LayoutInflater inflater;
	private Context context;
	private CityFilter filter;
	private Handler handler = new Handler(new CityAdapterCallback(this));
	public CityAdapter(Context context, ArrayList<City> cities) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.cities = cities;
		displayCities = this.cities;
		// Element 0 of the given list is the located-city entry, so the list must not be empty;
		// renaming this same object also renames it in the caller's list.
		locatedCity = this.cities.get(0);
		locatedCity.setCname("正在定位所在城市...");
	}

	public City getLocatedCity() {
		return locatedCity;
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

        public int getViewTypeCount() {
        return 2;
	}

	// 第一项为定位城市
	public int getItemViewType(int i) {
		// Position 0 gets type 1 and every other position gets type 0, matching the two types
		// declared above, so recycled views are only reused between rows of the same kind.
		int type = 0;
		switch (i) {
		case 0:
			type = 1;
			break;
		}
		return type;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.changecity_item, null);
			CityViewHolder holder = new CityViewHolder(this);
			holder.initialLayout = view.findViewById(R.id.contact_list_item_initial_LinearLayout);;
			holder.initialText = (TextView) view.findViewById(R.id.contact_list_item_initial_TextView);
			holder.nameText = (TextView) view.findViewById(R.id.contact_list_item_name_TextView);
			view.setTag(holder);
		}
		CityViewHolder holder = (CityViewHolder) view.getTag();
		switch (getItemViewType(i)) {
			// A header is shown only when a row's letter differs from the previous row's; with
			// letters A, A, B at positions 1 to 3, positions 1 and 3 show headers and 2 hides it,
			// and position 1 compares against the located city at position 0.
			case 0:
				City city = displayCities.get(i);
				holder.nameText.setText(city.getCname());
				String alpha = city.getAlpha();
				String previousAlpha = " ";
				int previousIndex = i - 1;
				if (previousIndex >= 0) {
					previousAlpha = displayCities.get(previousIndex).getAlpha();
				}
				if (!previousAlpha.equals(alpha)){
					holder.initialLayout.setVisibility(View.VISIBLE);
					// The "#" group gets a fixed label in its header instead of the letter itself.
					if(alpha.equals("#"))
						alpha = "热门城市";
					holder.initialText.setText(alpha);
				}else{
					holder.initialLayout.setVisibility(View.GONE);
				}
				break;
			// Position 0 always shows locatedCity rather than displayCities.get(0), with its
			// header visible and a location icon beside the name.
			case 1:
				holder.initialText.setText("定位城市");
				holder.initialLayout.setVisibility(View.VISIBLE);
				Drawable drawable = context.getResources().getDrawable(R.drawable.changecity_location);
				// setCompoundDrawables does not size the drawable itself, so its bounds are set to
				// its minimum size first.
				drawable.setBounds(0, 0,
						drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.nameText.setCompoundDrawables(drawable, null, null, null);
				holder.nameText.setCompoundDrawablePadding(8);
				holder.nameText.setText(locatedCity.getCname());
				break;
			default:
				break;
		}
		return view;
	}

}
