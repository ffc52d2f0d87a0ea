/*
 * Shows a short toast whenever a connectivity broadcast reports that no network is available.
 */
package com.lannetia.consumer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * 网络变化广播接收者，由MobileApplication注册；网络断开时提示用户
 */
public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extra defaults to false, so a broadcast without it, or one that still has a network,
		// shows nothing.
		if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			Toast.makeText(context, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
