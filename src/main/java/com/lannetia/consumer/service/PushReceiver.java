/*
 * Receives JPush broadcasts and branches on the intent action. Only ACTION_NOTIFICATION_OPENED
 * does anything: it starts MainActivity with the broadcast's extras copied in. The other actions
 * reach empty branches.
 */
package com.lannetia.consumer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lannetia.consumer.options.MainActivity;

//自定义的 JPush 广播   继承  BroadcastReceiver
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {  //注册ID
		}else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {  //推送消息的时候
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {  // 展示在通知栏的消息
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {  // 当点击通知栏消息的时候
			//打开自定义的Activity
			Intent i = new Intent(context, MainActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP brings
			// an existing MainActivity forward, closing the activities above it.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
		}
	}
}
