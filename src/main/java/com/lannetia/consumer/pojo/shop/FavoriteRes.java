/*
 * Holds the reply to a favorite action: an int code and a list of Messages, with no logic linking
 * the two.
 */
package com.lannetia.consumer.pojo.shop;

import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

public class FavoriteRes {
	private int code;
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

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

}
