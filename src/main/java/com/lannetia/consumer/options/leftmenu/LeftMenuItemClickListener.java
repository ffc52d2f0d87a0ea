/*
 * Turns a tap on the user info header into a callback child click with null parent, group 0 and
 * child position 403.
 */
package com.lannetia.consumer.options.leftmenu;

import android.view.View;

// 用户信息栏点击监听器
class LeftMenuItemClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	LeftMenuItemClickListener(LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.callback.onChildClick(null, v, 0, 403, 0L);
	}
}
