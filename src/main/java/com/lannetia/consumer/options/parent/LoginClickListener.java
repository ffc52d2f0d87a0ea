/*
 * Sends clicks on the login message view to the owning fragment, which resets its state; clicks on
 * any other view are ignored.
 */
package com.lannetia.consumer.options.parent;

import android.view.View;

import com.lannetia.consumer.R;

class LoginClickListener implements View.OnClickListener{

	final ParentFragment fragment;
	
	LoginClickListener(ParentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.app_msg_login:
			fragment.resetState();
			break;
			
		default:
			break;
		}
	}
}
