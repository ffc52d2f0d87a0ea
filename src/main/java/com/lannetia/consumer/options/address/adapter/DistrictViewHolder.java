/*
 * Caches one district row's header area, header letter and name views for reuse.
 */
package com.lannetia.consumer.options.address.adapter;

import android.view.View;
import android.widget.TextView;

class DistrictViewHolder {
	final DistrictAdapter adapter;

	DistrictViewHolder(DistrictAdapter districtAdapter) {
		adapter = districtAdapter;
	}

	public View initialLayout;
	public TextView initialView;
	public TextView nameView;
}
