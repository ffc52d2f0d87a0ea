package com.lannetia.consumer.pojo.general;

/**
 * One server message or error; content is the text shown to the user.
 */
public class Message {

	/**
	 * Null until set; getContent returns whatever was set.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
