/*
 * Contract the host activity must implement to receive left menu child clicks, including taps on
 * the user info header.
 */
package com.lannetia.consumer.options.leftmenu;

import android.view.View;
import android.widget.ExpandableListView;

public interface LeftMenuCallback {
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
}
