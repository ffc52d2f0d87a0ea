/*
 * Settings page with a single button that opens the about page through AboutClickListener; it
 * sends no request when the login state changes.
 */
package com.lannetia.consumer.options.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;

public class SettingFragment extends ParentFragment {

	/**
	 * 设置跳转的按钮
	 */
	private Button settingButton;

	/**
	 * 按钮显示的文字，在onResume时恢复
	 */
	private String cachedText;

	@Override
	protected void initFragmentData(Bundle savedInstanceState) {
		
		settingButton.setOnClickListener(new AboutClickListener(this));
	}

	@Override
	protected int getLayoutResId() {
		Log.i("XYY_Consumer", "进入SettingFragment页面");
		return R.layout.setting;
	}

	@Override
	protected void onLoginStateChanged() {

	}

	@Override
	protected void initViews(View rootView) {
		settingButton = (Button) rootView.findViewById(R.id.setting_button);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a non-null cachedText replaces the button label; while it is null, the button keeps
		// the text from the layout.
		if (cachedText != null) {
			settingButton.setText(cachedText);
		}
	}
}
