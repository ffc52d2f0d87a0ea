/*
 * Result of a paid-status check: an order number and the Merchant for that order.
 */
package com.lannetia.consumer.pojo.orderform;

public class OrderFormCheckPaid {

	private String order_num;
	private Merchant merchant;

	public Merchant getMerchant() {
		return this.merchant;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

}
