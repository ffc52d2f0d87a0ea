/*
 * Filter screen with two radio groups, send and type. initViews finds the groups, and
 * initFragmentData attaches one shared FilterCheckListener to both. That attachment depends on the
 * groups already being set.
 */
package com.lannetia.consumer.options.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;

public class FilterFragment extends ParentFragment {

	private RadioGroup sendGroup;

	private RadioGroup typeGroup;

	/**
	 * One listener instance serves both groups and tells them apart by group view id.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new FilterCheckListener(this);

	@Override
	protected int getLayoutResId() {
		return R.layout.filter;
	}

	@Override
	protected void onLoginStateChanged() {
	}

	@Override
	protected void initViews(View view) {
		sendGroup = (RadioGroup) view.findViewById(R.id.filter_send_RadioGroup);
		typeGroup = (RadioGroup) view.findViewById(R.id.filter_type_RadioGroup);
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		sendGroup.setOnCheckedChangeListener(checkListener);
		typeGroup.setOnCheckedChangeListener(checkListener);
	}
}
