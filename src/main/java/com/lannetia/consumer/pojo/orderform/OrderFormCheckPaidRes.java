/*
 * Response wrapper for the paid-status check: a status code, an OrderFormCheckPaid payload and an
 * error list.
 */
package com.lannetia.consumer.pojo.orderform;

import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

public class OrderFormCheckPaidRes {

	private int code; // 响应状态
	/**
	 * Null until set, for example when the response carries errors instead of data.
	 */
	private OrderFormCheckPaid data;
	private List<Message> errors;

	public int getCode() {
		return code;
	}

	public OrderFormCheckPaid getData() {
		return data;
	}

	public List<Message> getErrors() {
		return errors;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(OrderFormCheckPaid data) {
		this.data = data;
	}

	public void setErrors(List<Message> errors) {
		this.errors = errors;
	}

}
