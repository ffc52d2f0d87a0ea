/*
 * SMS response holder: a status code, an SmsData payload, and two separate Message lists for
 * messages and errors.
 */
package com.lannetia.consumer.pojo.login;

import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

public class SmsRes {

	private int code; // 响应状态
	private SmsData data;
	/**
	 * Messages and errors are kept apart and may be set independently; each getter returns null
	 * until its own setter has run.
	 */
	private List<Message> messages;
	private List<Message> errors;

	public int getCode() {
		return code;
	}

	public SmsData getData() {
		return data;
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

	public void setData(SmsData data) {
		this.data = data;
	}

	public void setErrors(List<Message> errors) {
		this.errors = errors;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	
}
