/*
 * Listener that ignores every broadcast; ParentActivity's receiver uses it until a subclass
 * assigns its own eventListener.
 */
package com.lannetia.consumer.options.parent;

import android.content.Context;
import android.content.Intent;

class EmptyActivityListener implements BroadcastListener {
	final ParentActivity activity;

	EmptyActivityListener(ParentActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
	}
}
