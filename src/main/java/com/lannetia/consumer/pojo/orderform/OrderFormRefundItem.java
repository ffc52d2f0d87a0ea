/*
 * Pairs a numeric refund reason code with its display text; code is 0 until set.
 */
package com.lannetia.consumer.pojo.orderform;

/**
 * 描述：退款原因，code为原因编号，display为显示文字
 */
public class OrderFormRefundItem {

	private int code;
	private String display;

	public int getCode() {
		return code;
	}

	public String getDisplay() {
		return display;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

}
