/*
 * Passes each broadcast the fragment receives to the fragment's receiverListener, read on each
 * call; ParentFragment's onCreate points that at the fragment itself.
 */
package com.lannetia.consumer.options.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentBroadcastReceiver extends BroadcastReceiver {
	final ParentFragment fragment;

	FragmentBroadcastReceiver(ParentFragment parentFragment) {
		this.fragment = parentFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.receiverListener.onBroadcastReceived(context, intent);
	}
}
