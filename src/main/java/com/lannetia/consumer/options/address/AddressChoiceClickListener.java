/*
 * Handles the address picker's confirm button. In choosing mode it takes the row selected in the
 * single-choice adapter and stores it as the order confirmation's default address, clearing that
 * order's contact. It then redraws the order form's address and pops this screen off the back
 * stack. With nothing valid selected it only shows a toast.
 */
package com.lannetia.consumer.options.address;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.address.adapter.AddressSingleChoiceAdapter;
import com.lannetia.consumer.pojo.address.AddressItem;

class AddressChoiceClickListener implements View.OnClickListener {
  final AddressFragment fragment;

  AddressChoiceClickListener(AddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.choosing) {
      if (fragment.adapter instanceof AddressSingleChoiceAdapter) {
        AddressSingleChoiceAdapter singleChoiceAdapter = (AddressSingleChoiceAdapter) fragment.adapter;
        // A position of -1 means no row is selected; the size check keeps get() in range if the
        // list has shrunk since the selection was made.
        if (singleChoiceAdapter.getSelectedPosition() != -1 &&
                singleChoiceAdapter.getSelectedPosition() < fragment.addresses.size()) {
          // 返回所选地址
          AddressItem addressItem = fragment.addresses.get(singleChoiceAdapter.getSelectedPosition());
          fragment.orderFormFragment.confirmRes.getData().setDefault_address(addressItem);
          fragment.orderFormFragment.confirmRes.getData().setContact(null);
          fragment.orderFormFragment.showAddress();
          fragment.getFragmentManager().popBackStack();
        } else {
          fragment.showLongToastRes(R.string.address_choice);
        }
      }
    }
  }
}
