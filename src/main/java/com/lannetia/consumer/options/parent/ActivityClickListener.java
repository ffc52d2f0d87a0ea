/*
 * Routes clicks on the activity's action bar views to actionBarListenerHolder, and dismisses the
 * activity's dialog when the login message view is clicked. Clicks on any other id are ignored.
 */
package com.lannetia.consumer.options.parent;

import android.view.View;

import com.lannetia.consumer.R;

class ActivityClickListener implements View.OnClickListener {
	final ParentActivity activity;

	ActivityClickListener(ParentActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionBar_left_ImageButton:
		case R.id.actionBar_title_TextView:
		case R.id.actionBar_right_ImageButton:
			activity.actionBarListenerHolder.onClick(v);
			break;
		case R.id.app_msg_login:
			activity.clearDialog();
			break;
		}
	}
}
