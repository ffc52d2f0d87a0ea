/*
 * Fragment with no content yet: it returns 0 as its layout id and leaves each setup hook empty.
 */
package com.lannetia.consumer.options.homepage;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.options.parent.ParentFragment;

public class SearchFragment extends ParentFragment {

	@Override
	protected int getLayoutResId() {
		return 0;
	}

	@Override
	protected void onLoginStateChanged() {
	}

	@Override
	protected void initViews(View view) {
	}

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {

	}
 
}
