/*
 * Holds the refund record for one order: order and transaction references, fee, claim, reason,
 * request time and status. Every field except refund_status is a string. refund_req_time is kept
 * as text rather than a Date, so unlike the order classes this one has no formatted-time getter.
 */
package com.lannetia.consumer.pojo.orderform;

public class OrderFormRefundDetail {
	private String order;
	private String refund_claim;
	private String refund_fee;
	private String refund_reason;
	private String refund_req_time;
	/**
	 * Numeric refund state. refund_status_display holds its text, and this class does not derive
	 * one from the other, so the two can disagree if they are set separately.
	 */
	private int refund_status;
	private String refund_status_display;
	private String transaction_id;

	public String getOrder() {
		return order;
	}

	public String getRefund_claim() {
		return refund_claim;
	}

	public String getRefund_fee() {
		return refund_fee;
	}

	public String getRefund_reason() {
		return refund_reason;
	}

	public String getRefund_req_time() {
		return refund_req_time;
	}

	public int getRefund_status() {
		return refund_status;
	}

	public String getRefund_status_display() {
		return refund_status_display;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setRefund_claim(String refund_claim) {
		this.refund_claim = refund_claim;
	}

	public void setRefund_fee(String refund_fee) {
		this.refund_fee = refund_fee;
	}

	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}

	public void setRefund_req_time(String refund_req_time) {
		this.refund_req_time = refund_req_time;
	}

	public void setRefund_status(int refund_status) {
		this.refund_status = refund_status;
	}

	public void setRefund_status_display(String refund_status_display) {
		this.refund_status_display = refund_status_display;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

}
