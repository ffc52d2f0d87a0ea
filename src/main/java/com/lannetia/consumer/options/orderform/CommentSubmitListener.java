/*
 * Posts the order comment when the user taps: it builds a form map from the fragment's rating and
 * comment text and sends it to the order's comment URL, and the fragment receives the response.
 */
package com.lannetia.consumer.options.orderform;

import android.view.View;

import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.service.TaskType;

import java.util.HashMap;
import java.util.Map;

//提交评论事件
class CommentSubmitListener implements View.OnClickListener {
	final OrderFormCommentFragment fragment;

	CommentSubmitListener(OrderFormCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The button is disabled before sending, so a second tap cannot send the same comment
		// twice.
		view.setEnabled(false);
		Map<String, String> parameterMap = new HashMap<String, String>();
		// Appending "" turns the int into text, so a rating of 1 is sent as "1".
		parameterMap.put("type", fragment.rating + "");
		parameterMap.put("content", fragment.commentEdit.getText().toString());
		MobileApplication
				.getInstance()
				.httpService
				.sendRequest(TaskType.TASK_ORDER_ACTION_COMMENT, 
						ResponseType.STRING, 
						UrlBuilder.orderCommentUrl(fragment.orderItem.getNumber()),
								parameterMap, 
								fragment);
	}
}
