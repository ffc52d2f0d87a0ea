/*
 * Response holder for a comment request: a status code plus separate error and message lists.
 */
package com.lannetia.consumer.pojo.orderform;

import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

public class CommentRes {

	private int code; // 响应状态
	private List<Message> errors;
	private List<Message> messages;

	public int getCode() {
		return code;
	}

	public List<Message> getErrors() {
		return errors;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErrors(List<Message> errors) {
		this.errors = errors;
	}

	/**
	 * Each list is stored as the caller's reference; a list that was never set reads back as null.
	 */
	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

}
