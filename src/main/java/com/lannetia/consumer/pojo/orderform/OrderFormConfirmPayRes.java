/*
 * Response holder for an order payment request: a status code and an OrderFormConfirmPay payload.
 */
package com.lannetia.consumer.pojo.orderform;

/**
 * 描述：订单支付请求的响应数据实体
 */
public class OrderFormConfirmPayRes {

	private int code; // 响应状态
	private OrderFormConfirmPay data;

	public int getCode() {
		return code;
	}

	public OrderFormConfirmPay getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Stored as given; getData returns null until this is called.
	 */
	public void setData(OrderFormConfirmPay data) {
		this.data = data;
	}

}
