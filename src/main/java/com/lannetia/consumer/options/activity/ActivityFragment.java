/*
 * Every hook is empty and getLayoutResId returns 0 instead of a layout resource id, so this page
 * sets up no views and loads no data.
 */
package com.lannetia.consumer.options.activity;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.options.parent.ParentFragment;

/**
 * ActivityFragment
 * Description: 活动页面
 */
public class ActivityFragment extends ParentFragment {

	@Override
	protected int getLayoutResId() {
		return 0;
	}

	@Override
	protected void initViews(View view) {
		
	}

	@Override
	protected void onLoginStateChanged() {
		
	}

	@Override
	protected void initFragmentData(Bundle bundle) {
		
	}
}
