/*
 * Response holder for a feedback request: an integer status code and a list of Message entries,
 * with no logic of its own.
 */
package com.lannetia.consumer.pojo.feedback;

import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

public class FeedbackRes {

	private int code; // 响应状态
	private List<Message> messages;

	public int getCode() {
		return code;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * The list is stored as given; getMessages returns null if it was never set.
	 */
	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

}
