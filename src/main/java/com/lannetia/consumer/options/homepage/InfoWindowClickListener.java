/*
 * Tapping a marker's info window opens WXPayEntryActivity. The bundle holds the marker's Shop,
 * serialized under "Shop", and group position 100. The cast relies on the Shop that MarkerManager
 * attaches to each marker.
 */
package com.lannetia.consumer.options.homepage;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.pojo.shop.Shop;
import com.lannetia.consumer.wxapi.WXPayEntryActivity;

class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {

	final HomepageFragment fragment;

	InfoWindowClickListener(HomepageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("Shop", ((Shop) marker.getObject()));
		bundle.putInt(MainActivity.groupPositionKey, 100);
		fragment.launchActivity(WXPayEntryActivity.class, bundle);
	}
}
