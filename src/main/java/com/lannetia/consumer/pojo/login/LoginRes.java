/*
 * Login response holder: an integer status code, a Personal object as the payload and a list of
 * error Message entries.
 */
package com.lannetia.consumer.pojo.login;

import com.lannetia.consumer.pojo.general.Message;
import com.lannetia.consumer.pojo.personal.Personal;

import java.util.List;

public class LoginRes {

	private int code; 

	/**
	 * Stays null unless set, so read getCode or getErrors before relying on it.
	 */
	private Personal data;
	
	private List<Message> errors;

	public int getCode() {
		return code;
	}

	public Personal getData() {
		return data;
	}

	public List<Message> getErrors() {
		return errors;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Personal data) {
		this.data = data;
	}

	public void setErrors(List<Message> errors) {
		this.errors = errors;
	}

}
