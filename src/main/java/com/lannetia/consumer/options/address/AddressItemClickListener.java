/*
 * In picker mode, toggles the radio button of the tapped row, found through the
 * SingleChoiceViewHolder stored as the row view's tag, so a tap anywhere on the row acts on its
 * radio button.
 */
package com.lannetia.consumer.options.address;

import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.options.address.adapter.SingleChoiceViewHolder;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
  final AddressFragment fragment;

  AddressItemClickListener(AddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SingleChoiceViewHolder singleChoiceViewHolder =
            (SingleChoiceViewHolder) view.getTag();
    singleChoiceViewHolder.radioButton.toggle();
  }
}
