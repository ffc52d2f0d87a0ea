/*
 * Handles taps on the home screen's four controls. Search and filter open WXPayEntryActivity with
 * the tapped view's own id under the group key. The activity button opens it with group 0 and
 * child 5. The location button recenters on the last fix.
 */
package com.lannetia.consumer.options.homepage;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

/**
 * 首页界面按钮的点击监听器
 */
class HomepageClickListener implements View.OnClickListener {

	final HomepageFragment fragment;

	HomepageClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.homepage_search_TextView:
		case R.id.homepage_filter_Button:
			bundle.putInt(MainActivity.groupPositionKey, v.getId());
			fragment.launchActivity(WXPayEntryActivity.class, bundle);
			break;
		case R.id.homepage_location_ImageButton:
			// The location field stays null until the first successful fix, so before then this
			// button does nothing.
			if (fragment.location != null) {
				// Recenters at zoom 15, the same level set when the map is first created.
				fragment.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fragment.location.getLatitude(), fragment.location
					.getLongitude()), 15));
				fragment.getTitleView().setText(fragment.location.getCity());
			}

			break;
		case R.id.homepage_activity_ImageButton:
			bundle.putInt(MainActivity.groupPositionKey, 0);
			bundle.putInt(MainActivity.childPositionKey, 5);
			fragment.launchActivity(WXPayEntryActivity.class, bundle);
			break;
		}
	}
}
