/*
 * Handles group header taps by consuming them, so the list never toggles a group and the groups
 * expanded at setup stay open.
 */
package com.lannetia.consumer.options.leftmenu;

import android.view.View;
import android.widget.ExpandableListView;

class LeftMenuGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final LeftMenuFragment fragment;

	LeftMenuGroupClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;// 只让展开，不让收缩
	}

}
