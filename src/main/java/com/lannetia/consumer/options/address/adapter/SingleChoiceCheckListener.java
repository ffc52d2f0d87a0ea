package com.lannetia.consumer.options.address.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Keeps a single checked address across rows by clearing the one checked before.
 */
class SingleChoiceCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final AddressSingleChoiceAdapter adapter;

	SingleChoiceCheckListener(AddressSingleChoiceAdapter addressSingleChoiceAdapter) {
		adapter = addressSingleChoiceAdapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// The old item loses its checked flag; its button is found by its position id in the
			// activity, and only a row on screen has one to clear.
			if (adapter.selectedPosition != -1) {
				RadioButton previousButton = (RadioButton) adapter.activity
						.findViewById(adapter.selectedPosition);
				adapter.addresses.get(adapter.selectedPosition).setChecked(false);
				if (previousButton != null) {
					previousButton.setChecked(false);
				}
			}
			// The list index comes from the button id that getView set.
			adapter.selectedPosition = buttonView.getId();
			adapter.addresses.get(adapter.selectedPosition).setChecked(true);
		}
	}
}
