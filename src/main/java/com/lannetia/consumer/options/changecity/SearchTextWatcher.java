/*
 * Narrows the city list as the search text changes: each edit hands the field's whole current text
 * to the fragment's adapter filter.
 */
package com.lannetia.consumer.options.changecity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化时按输入内容过滤城市列表
 */
class SearchTextWatcher implements TextWatcher {
	final SearchCityFragment fragment;

	SearchTextWatcher(SearchCityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Only the final text matters, so the two other callbacks stay empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		fragment.adapter.getFilter().filter(s);
	}
}
