/*
 * Relays child clicks from the menu list to the fragment's callback, reading it at click time so
 * it uses whatever onAttach last set.
 */
package com.lannetia.consumer.options.leftmenu;

import android.view.View;
import android.widget.ExpandableListView;

class LeftMenuChildClickListener implements ExpandableListView.OnChildClickListener {

	final LeftMenuFragment fragment;

	LeftMenuChildClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return fragment.callback.onChildClick(parent,v, groupPosition, childPosition, id);
	}
}
