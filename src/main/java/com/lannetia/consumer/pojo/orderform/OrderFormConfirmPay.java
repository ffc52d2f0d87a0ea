/*
 * Carries the prepay values for an order payment as plain strings, each with a getter and setter
 * whose names repeat the field names, underscores included.
 */
package com.lannetia.consumer.pojo.orderform;

/**
 * 描述：订单支付的预支付数据，用于发起微信支付请求
 */
public class OrderFormConfirmPay {

	private String prepay_id;
	private String package_value;
	private String noncestr;
	/**
	 * The timestamp stays a string, so no parsing or time zone applies here; it keeps exactly the
	 * text it was set to.
	 */
	private String timestamp;
	private String sign;

	public String getNoncestr() {
		return noncestr;
	}

	public String getPackage_value() {
		return package_value;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setPackage_value(String package_value) {
		this.package_value = package_value;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
