/*
 * Caches one row's header view, header text and name text for reuse, together with the adapter
 * that created it.
 */
package com.lannetia.consumer.options.changecity.adapter;

import android.view.View;
import android.widget.TextView;

class CityViewHolder {
	public View initialLayout;
	public TextView initialText;
	public TextView nameText;
	final CityAdapter adapter;

	CityViewHolder(CityAdapter cityadapter) {
		super();
		adapter = cityadapter;
	}
}
