/*
 * Data for confirming an order: contact and address details, a default AddressItem, the clothing
 * lines, the Merchant, an order number, a total price and a delivery charge. The money values are
 * strings and are turned into BigDecimal on demand, with a null or "" value read as zero. The
 * washing price is derived by subtracting the delivery charge from the total.
 */
package com.lannetia.consumer.pojo.orderform;

import com.lannetia.consumer.pojo.address.AddressItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 描述：订单确认信息对象，包含了门店信息、订单信息等
 */
public class OrderFormConfirm implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address;
	private String contact;
	private String contact_phone;
	private AddressItem default_address;
	private String delivery_charge;
	private List<Clothing> lines; // 此订单的衣物列表
	private Merchant merchant;
	private String number;
	private String total_price;

	public String getAddress() {
		return address;
	}

	public String getContact() {
		return contact;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public AddressItem getDefault_address() {
		return default_address;
	}

	public String getDelivery_charge() {
		return delivery_charge;
	}

	/**
	 * A null or "" charge becomes 0.00; other text that BigDecimal cannot parse throws
	 * NumberFormatException.
	 */
	public BigDecimal getDelivery_chargeBigDecimal() {
		String delivery_charge = this.getDelivery_charge();
		if (delivery_charge == null || "".equals(delivery_charge)) {
			delivery_charge = "0.00";
		}
		return new BigDecimal(delivery_charge);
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

	public String getTotal_price() {
		return total_price;
	}

	/**
	 * Uses the same zero fallback as the delivery charge.
	 */
	public BigDecimal getTotal_priceBigDecimal() {
		String total_price = this.getTotal_price();
		if (total_price == null || "".equals(total_price)) {
			total_price = "0.00";
		}
		return new BigDecimal(total_price);
	}

	/**
	 * Total minus delivery charge, returned as a string. "35.00" minus "5.00" gives "30.00"; "35"
	 * minus "5.00" also gives "30.00", because subtraction keeps the larger scale. If the charge
	 * is missing, the total comes back unchanged. Nothing stops a negative result when the charge
	 * exceeds the total.
	 */
	public String getWashing_price() {
		return this.getTotal_priceBigDecimal()
				.subtract(this.getDelivery_chargeBigDecimal()).toString();
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setDefault_address(AddressItem default_address) {
		this.default_address = default_address;
	}

	public void setDelivery_charge(String delivery_charge) {
		this.delivery_charge = delivery_charge;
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

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

}
