/*
 * Hosts ChangeCityFragment for picking a city, under an action bar with a back icon and no right
 * button.
 */
package com.lannetia.consumer.options.changecity;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ActionBarClickListener;
import com.lannetia.consumer.options.parent.ParentActivity;

public class ChangeCity extends ParentActivity implements ActionBarClickListener {
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_next;
	}

	@Override
	protected void initViews() {
		getTitleView().setText(R.string.choose_city);
		getTitleView().setEnabled(false);
		setLeftIcon(R.drawable.ic_back);
		getRightButton().setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		showFragment(ChangeCityFragment.class, null);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		// While the back stack holds more than one entry, any action-bar click pops it. Only with
		// a single entry left does the left button close the activity.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			switch (v.getId()) {
			case R.id.actionBar_left_ImageButton:
				finish();
				break;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reassigned on each resume, so it holds this activity again whenever the activity comes
		// back to the foreground.
		actionBarListenerHolder = this;
	}
}
