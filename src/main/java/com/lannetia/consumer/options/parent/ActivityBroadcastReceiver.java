/*
 * Passes each broadcast the activity receives to the activity's eventListener, read on each call
 * so a listener swapped in later takes effect.
 */
package com.lannetia.consumer.options.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityBroadcastReceiver extends BroadcastReceiver {
	final ParentActivity activity;

	ActivityBroadcastReceiver(ParentActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.eventListener.onBroadcastReceived(context, intent);
	}
}
