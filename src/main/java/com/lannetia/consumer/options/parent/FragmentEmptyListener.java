/*
 * Listener that ignores every broadcast; it serves as the fragment's receiverListener from
 * construction until onCreate replaces it.
 */
package com.lannetia.consumer.options.parent;

import android.content.Context;
import android.content.Intent;

class FragmentEmptyListener implements BroadcastListener {
	final ParentFragment fragment;

	FragmentEmptyListener(ParentFragment parentFragment) {
		this.fragment = parentFragment;
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
	}
}
