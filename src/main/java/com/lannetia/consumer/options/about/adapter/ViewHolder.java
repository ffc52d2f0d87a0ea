package com.lannetia.consumer.options.about.adapter;

import android.widget.TextView;

/**
 * ViewHolder
 * Description: View holder
 */
class ViewHolder {
	/**
	 * Cached so recycled rows skip findViewById.
	 */
	public TextView titleView;
}
