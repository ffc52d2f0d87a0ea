/*
 * Handles messages posted by PersonalFragment. DELETE_ALIAS resets the JPush alias and tags to an
 * empty string and an empty set, and any other message code is only logged.
 */
package com.lannetia.consumer.options.personal;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;

class PersonalHandlerCallback implements Handler.Callback {

	public static final int DELETE_ALIAS = 1001;

	final PersonalFragment fragment;

	PersonalHandlerCallback(PersonalFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case DELETE_ALIAS:
			Log.d("XYY_Consumer", "Set alias in handler.");
			JPushInterface.setAliasAndTags(fragment.activity.getApplicationContext(), "", new LinkedHashSet<String>());
			break;
		default:
			Log.i("XYY_Consumer", "Unhandled msg - " + msg.what);
		}

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
