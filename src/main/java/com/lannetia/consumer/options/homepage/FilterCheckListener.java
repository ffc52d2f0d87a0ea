/*
 * Shared change handler for the filter screen's send and type radio groups. It branches first on
 * the view id of the group that fired, then on the id of the checked button.
 */
package com.lannetia.consumer.options.homepage;

import android.widget.RadioGroup;

import com.lannetia.consumer.R;

/**
 * 过滤界面单选按钮选中事件的响应处理
 */
class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {

	final FilterFragment fragment;

	FilterCheckListener(FilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.filter_send_RadioGroup:
			switch (checkedId) {
			default:
				return;
			}
		case R.id.filter_type_RadioGroup:
			switch (checkedId) {
			default:
				return;
			}
		default:
			break;
		}
	}
}
