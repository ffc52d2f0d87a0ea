/*
 * Caches one row's header view and name text for reuse, together with the adapter that created it.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.view.View;
import android.widget.TextView;

class CityListViewHolder {
	public View initialLayout;
	public TextView nameText;
	final CityListAdapter adapter;

	CityListViewHolder(CityListAdapter cityadapter) {
		super();
		adapter = cityadapter;
	}
}
