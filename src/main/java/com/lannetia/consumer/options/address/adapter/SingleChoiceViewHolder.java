/*
 * Caches one selectable address row's text views and radio button, so a recycled row is rebound
 * without new findViewById lookups.
 */
package com.lannetia.consumer.options.address.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public class SingleChoiceViewHolder {
	final AddressSingleChoiceAdapter adapter;

	public SingleChoiceViewHolder(AddressSingleChoiceAdapter addressSingleChoiceAdapter) {
		adapter = addressSingleChoiceAdapter;
	}

	public TextView nameView;
	public TextView addressView;
	public TextView statusView;
	public RadioButton radioButton;
}
