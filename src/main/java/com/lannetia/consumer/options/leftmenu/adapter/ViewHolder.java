/*
 * Caches a row's title and optional icon views, kept as the row's tag by LeftMenuAdapter to avoid
 * repeated lookups.
 */
package com.lannetia.consumer.options.leftmenu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final LeftMenuAdapter adapter;

	ViewHolder(LeftMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleView;
	public ImageView iconView;
}
