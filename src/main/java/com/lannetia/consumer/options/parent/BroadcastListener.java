/*
 * Callback that receives broadcasts forwarded by the activity and fragment receivers.
 */
package com.lannetia.consumer.options.parent;

import android.content.Context;
import android.content.Intent;

public interface BroadcastListener {

	void onBroadcastReceived(Context context, Intent intent);
}
