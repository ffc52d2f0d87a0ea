/*
 * Response wrapper for order confirmation: a status code and an OrderFormConfirm payload. It
 * implements Serializable so the whole response can be written with Java serialization.
 */
package com.lannetia.consumer.pojo.orderform;

import java.io.Serializable;

public class OrderFormConfirmRes implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int code;
	private OrderFormConfirm data;

	public int getCode() {
		return code;
	}

	public OrderFormConfirm getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(OrderFormConfirm data) {
		this.data = data;
	}

}
