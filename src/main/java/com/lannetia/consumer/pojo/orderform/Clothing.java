/*
 * A clothing line item that can travel between Android components as a Parcelable and can also be
 * stored with Java serialization. Prices are kept as strings and turned into BigDecimal on demand,
 * with a missing or empty price read as zero. writeToParcel and CREATOR must handle the same
 * fields in the same order. The stored difference is not parcelled; it is recomputed from the two
 * prices each time it is read.
 */
package com.lannetia.consumer.pojo.orderform;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;

public class Clothing implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	int id;
	String name;
	int quantity;
	String market_price;
	String online_price;
	String remark;
	String exp;
	int means;
	String means_display;
	int category;
	String repr_img_url;
	/**
	 * Cache only: getDifference_price overwrites it on every call, and the parcel never carries
	 * it, so it comes back null after unparcelling until that getter runs.
	 */
	private BigDecimal difference_price;

	public int getCategory() {
		return category;
	}

	/**
	 * Computes market price minus online price and stores the result. For example, "12.50" minus
	 * "9.90" gives 2.60, and a null market price with online "9.90" gives -9.90. Any value passed
	 * to setDifference_price is lost on the next call.
	 */
	public BigDecimal getDifference_price() {
		this.difference_price = this.getMarket_priceBigDecimal().subtract(
				this.getOnline_priceBigDecimal());
		return difference_price;
	}

	public String getExp() {
		return exp;
	}

	public int getId() {
		return id;
	}

	public String getMarket_price() {
		return market_price;
	}

	/**
	 * A null or "" price becomes "0.00". Any other text that BigDecimal cannot parse, such as " 5"
	 * with a leading space, throws NumberFormatException.
	 */
	public BigDecimal getMarket_priceBigDecimal() {
		String market_price = this.getMarket_price();
		if (market_price == null || "".equals(market_price)) {
			market_price = "0.00";
		}
		return new BigDecimal(market_price);
	}

	public int getMeans() {
		return means;
	}

	public String getMeans_display() {
		return means_display;
	}

	public String getName() {
		return name;
	}

	/**
	 * Wraps the int quantity with scale 0, so a quantity of 3 becomes 3, ready for multiplying by
	 * a price.
	 */
	public BigDecimal getNumBigDecimal() {
		return new BigDecimal(this.getQuantity());
	}

	public String getOnline_price() {
		return online_price;
	}

	/**
	 * Uses the same fallback as the market price: a null or "" price reads as 0.00, and any other
	 * unparsable text throws.
	 */
	public BigDecimal getOnline_priceBigDecimal() {
		String online_price = this.getOnline_price();
		if (online_price == null || "".equals(online_price)) {
			online_price = "0.00";
		}
		return new BigDecimal(online_price);
	}

	public int getQuantity() {
		return quantity;
	}

	public String getRemark() {
		return remark;
	}

	public String getRepr_img_url() {
		return repr_img_url;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setDifference_price(BigDecimal difference_price) {
		this.difference_price = difference_price;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setMeans(int means) {
		this.means = means;
	}

	public void setMeans_display(String means_display) {
		this.means_display = means_display;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnline_price(String online_price) {
		this.online_price = online_price;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRepr_img_url(String repr_img_url) {
		this.repr_img_url = repr_img_url;
	}

	/**
	 * Reads the fields back in exactly the order writeToParcel writes them, one int or string call
	 * per field. A mismatch would shift every later value into the wrong field.
	 */
	public static final Parcelable.Creator<Clothing> CREATOR = new Creator<Clothing>() {

		@Override
		public Clothing createFromParcel(Parcel source) {

			Clothing clothing = new Clothing();
			clothing.setId(source.readInt());
			clothing.setName(source.readString());
			clothing.setQuantity(source.readInt());
			clothing.setMarket_price(source.readString());
			clothing.setOnline_price(source.readString());
			clothing.setRemark(source.readString());
			clothing.setExp(source.readString());
			clothing.setMeans(source.readInt());
			clothing.setMeans_display(source.readString());
			clothing.setCategory(source.readInt());
			clothing.setRepr_img_url(source.readString());
			return clothing;
		}

		@Override
		public Clothing[] newArray(int size) {
			return new Clothing[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 写入的顺序要和读取的顺序一致
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeInt(this.quantity);
		dest.writeString(this.market_price);
		dest.writeString(this.online_price);
		dest.writeString(this.remark);
		dest.writeString(this.exp);
		dest.writeInt(this.means);
		dest.writeString(this.means_display);
		dest.writeInt(this.category);
		// Last field in the write order. A new field has to be added at the same position here and
		// in createFromParcel.
		dest.writeString(this.repr_img_url);
	}

}
