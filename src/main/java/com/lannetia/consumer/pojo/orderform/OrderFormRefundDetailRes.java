/*
 * Wraps a refund-detail reply as an int code, the OrderFormRefundDetail payload and a list of
 * error Messages, with no logic linking the code to whether data or errors is filled.
 */
package com.lannetia.consumer.pojo.orderform;

import com.lannetia.consumer.pojo.general.Message;

import java.util.List;

public class OrderFormRefundDetailRes {
	private int code;
	private OrderFormRefundDetail data;
	private List<Message> errors;

	public int getCode() {
		return code;
	}

	public OrderFormRefundDetail getData() {
		return data;
	}

	public List<Message> getErrors() {
		return errors;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(OrderFormRefundDetail data) {
		this.data = data;
	}

	public void setErrors(List<Message> errors) {
		this.errors = errors;
	}

}
