/*
 * Routes clicks in the address editor. A delete icon clears the text field on its row. The
 * province, city and district rows open DistrictChoiceActivity for a result. The confirm button
 * validates the form and posts it. The levels are chained: city needs a province ID tagged on the
 * province view, and district needs a city ID tagged on the city view, so each can only be picked
 * after the level above it. Mode 0 adds a new address; mode 1 edits the one whose ID is tagged on
 * the confirm button.
 */
package com.lannetia.consumer.options.address;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.HashMap;
import java.util.Map;

class AddressEditClickListener implements View.OnClickListener {
  final AddressEditFragment fragment;

  AddressEditClickListener(AddressEditFragment fragment) {
    this.fragment = fragment;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    switch (v.getId()) {
      case R.id.address_edit_item_delete_ImageButton:
        // The clear icon and its EditText share a parent row, so the field is found through the
        // clicked view's parent rather than the fragment.
        View parent = (View) v.getParent();
        EditText editText = (EditText) parent.findViewById(R.id.address_edit_item_value_EditText);
        editText.setText("");
        break;
      case R.id.address_edit_province_LinearLayout:
        // Provinces are requested under district ID 1. Request codes 0, 1 and 2 mark the province,
        // city and district requests so their results can be told apart.
        bundle.putInt("DistrictID", 1);
        fragment.launchActivityForResult(DistrictChoiceActivity.class, bundle, 0);
        break;
      case R.id.address_edit_city_LinearLayout:
        Object provinceId = fragment.provinceView.getTag(R.id.address_edit_province_TextView);
        if (provinceId != null) {
          // The tag holds the chosen province's ID as text; parseInt throws NumberFormatException
          // if it is not a plain integer.
          bundle.putInt("DistrictID", Integer.parseInt(provinceId.toString()));
          fragment.launchActivityForResult(DistrictChoiceActivity.class, bundle, 1);
        } else {
          fragment.showLongToastRes(R.string.address_edit_province_hint);
        }
        break;
      case R.id.address_edit_district_LinearLayout:
        Object cityId = fragment.cityView.getTag(R.id.address_edit_city_TextView);
        if (cityId != null) {
          bundle.putInt("DistrictID", Integer.parseInt(cityId.toString()));
          fragment.launchActivityForResult(DistrictChoiceActivity.class, bundle, 2);
        } else {
          fragment.showLongToastRes(R.string.address_edit_city_hint);
        }
        break;
      case R.id.address_edit_confirm_Button:
        if (fragment.validateInput()) {
          Map<String, String> params = new HashMap<String, String>();
          // This line needs validateInput() to return true only when a district is chosen, since
          // toString() on a missing tag would throw.
          params.put("district", fragment.districtView.getTag(R.id.address_edit_district_TextView).toString());
          params.put("address", fragment.addressEdit.getText().toString());
          params.put("contact", fragment.nameEdit.getText().toString());
          params.put("contact_phone", fragment.phoneEdit.getText().toString());
          // The checkbox state is sent as the string "true" or "false".
          params.put("is_default", String.valueOf(fragment.defaultCheckBox.isChecked()));
          switch (fragment.mode) {
            case 0:
              // 新增地址
              MobileApplication.getInstance().httpService.sendRequest(TaskType.TASK_ADDRESS_ADD, ResponseType.STRING,
                      UrlBuilder.addressIndexUrl(), params, fragment);
              break;
            case 1:
              // In edit mode the same ID goes both into the id field and into the detail URL, and
              // the request goes through sendRequest2 instead of sendRequest.
              String addressId = fragment.confirmButton.getTag(R.id.address_edit_confirm_Button).toString();
              params.put("id", addressId);
              MobileApplication.getInstance().httpService.sendRequest2(TaskType.TASK_ADDRESS_EDIT, ResponseType.STRING,
                      UrlBuilder.addressDetailUrl(addressId), params, fragment);
              break;
          }
        }
        break;
    }
  }
}
