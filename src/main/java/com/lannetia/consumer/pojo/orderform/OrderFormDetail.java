/*
 * Holds the full record of one order: a timestamp for each stage, contact and address, the
 * merchant, the clothing lines, the available actions, an int status and money amounts kept as
 * strings. Every field is set and read through plain accessors with no checks. Three getters add a
 * formatted-time variant by passing a Date through TimeFormat.formatDate. Lists and the merchant
 * are stored by reference, so a list passed to a setter or taken from a getter is the same object
 * this record holds, and a change on either side shows on the other.
 */
package com.lannetia.consumer.pojo.orderform;

import com.lannetia.consumer.util.TimeFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderFormDetail {
	private Date appointed_taken_date;
	private Date confirm_time;
	private String contact;
	private String contact_phone;
	private Date created_time;
	/**
	 * Money values such as this one and total_price are strings, so callers must parse them before
	 * doing arithmetic; nothing here checks their format.
	 */
	private String delivery_charge;
	private Date estimated_delivery_date;
	private Date payment_time;
	private String address;
	/**
	 * Declared as ArrayList while lines is a List, so setActions accepts only an ArrayList.
	 */
	private ArrayList<OrderAction> actions;
	private List<Clothing> lines;
	private Merchant merchant;
	private String number;
	/**
	 * Raw numeric status; this class attaches no meaning or range to the value.
	 */
	private int status;
	private Date success_time;
	private Date taken_time;
	private String total_price;

	public ArrayList<OrderAction> getActions() {
		return actions;
	}

	public String getAddress() {
		return address;
	}

	public Date getAppointed_taken_date() {
		return appointed_taken_date;
	}

	public Date getConfirm_time() {
		return confirm_time;
	}

	/**
	 * Formats confirm_time on each call instead of caching it, so the result follows the latest
	 * setConfirm_time; what comes back for a null time is decided by TimeFormat.formatDate.
	 */
	public String getConfirm_timeStr() {
		return TimeFormat.formatDate(getConfirm_time());
	}

	public String getContact() {
		return contact;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public Date getCreated_time() {
		return created_time;
	}

	public String getCreated_timeStr() {
		return TimeFormat.formatDate(getCreated_time());
	}

	public String getDelivery_charge() {
		return delivery_charge;
	}

	public Date getEstimated_delivery_date() {
		return estimated_delivery_date;
	}

	public List<Clothing> getLines() {
		return lines;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public String getNumber() {
		return number;
	}

	public Date getPayment_time() {
		return payment_time;
	}

	public String getPayment_timeStr() {
		return TimeFormat.formatDate(getPayment_time());
	}

	public int getStatus() {
		return status;
	}

	public Date getSuccess_time() {
		return success_time;
	}

	public Date getTaken_time() {
		return taken_time;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setActions(ArrayList<OrderAction> actions) {
		this.actions = actions;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppointed_taken_date(Date appointed_taken_date) {
		this.appointed_taken_date = appointed_taken_date;
	}

	public void setConfirm_time(Date confirm_time) {
		this.confirm_time = confirm_time;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setCreated_time(Date created_time) {
		this.created_time = created_time;
	}

	public void setDelivery_charge(String delivery_charge) {
		this.delivery_charge = delivery_charge;
	}

	public void setEstimated_delivery_date(Date estimated_delivery_date) {
		this.estimated_delivery_date = estimated_delivery_date;
	}

	public void setLines(List<Clothing> lines) {
		this.lines = lines;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPayment_time(Date payment_time) {
		this.payment_time = payment_time;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSuccess_time(Date success_time) {
		this.success_time = success_time;
	}

	public void setTaken_time(Date taken_time) {
		this.taken_time = taken_time;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

}
