/*
 * Returns the tapped district to the caller. It adds the district's id and cname as the "id" and
 * "name" extras on the activity's own launching intent, sets that intent as an OK result and
 * finishes. Because the same intent is reused, the original DistrictID extra also goes back with
 * the result.
 */
package com.lannetia.consumer.options.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.pojo.orderform.DistrictDetail;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
  final DistrictChoiceActivity activity;

  DistrictItemClickListener(DistrictChoiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    Intent intent = activity.getIntent();
    DistrictDetail district = activity.districtAdapter.getDistrict(position);
    intent.putExtra("id", district.getId());
    intent.putExtra("name", district.getCname());
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
