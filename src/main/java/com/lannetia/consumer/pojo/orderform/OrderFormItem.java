/*
 * Carries an order summary that can be passed between Android components as a Parcelable and can
 * also be stored with Java serialization. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order into a fresh instance, filling
 * the package-private fields directly. Adding, removing or reordering a field on one side without
 * the other corrupts every later read.
 */
package com.lannetia.consumer.pojo.orderform;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannetia.consumer.util.TimeFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class OrderFormItem implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	String number;
	Date created_time;
	ArrayList<Clothing> lines;
	ArrayList<OrderAction> actions;
	Merchant merchant;
	String total_price;
	String closed_reason_display;
	int status;

	public static final Creator<OrderFormItem> CREATOR = new Creator<OrderFormItem>() {

		@Override
		public OrderFormItem createFromParcel(Parcel source) {
			// Reads must mirror writeToParcel: string, long, parcelable, string, string, int, then
			// the two lists.
			OrderFormItem item = new OrderFormItem();
			item.number = source.readString();
			// The time travels as epoch milliseconds, so the rebuilt Date equals the written one.
			item.created_time = new Date(source.readLong());
			item.merchant = source.readParcelable(Merchant.class
					.getClassLoader());
			item.total_price = source.readString();
			item.closed_reason_display = source.readString();
			item.status = source.readInt();

			// The lists are created here before readList fills them, so lines and actions are
			// non-null after unparceling.
			item.lines = new ArrayList<Clothing>();
			source.readList(item.lines, getClass().getClassLoader());

			item.actions = new ArrayList<OrderAction>();
			source.readList(item.actions, getClass().getClassLoader());
			return item;
		}

		@Override
		public OrderFormItem[] newArray(int size) {
			return new OrderFormItem[size];
		}

	};

	public ArrayList<OrderAction> getActions() {
		return actions;
	}

	public String getClosed_reason_display() {
		return closed_reason_display;
	}

	public Date getCreated_time() {
		return created_time;
	}

	public String getCreated_timeStr() {
		return TimeFormat.formatDate(getCreated_time());
	}

	public ArrayList<Clothing> getLines() {
		return lines;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public String getNumber() {
		return number;
	}

	public int getStatus() {
		return status;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setActions(ArrayList<OrderAction> actions) {
		this.actions = actions;
	}

	public void setClosed_reason_display(String closed_reason_display) {
		this.closed_reason_display = closed_reason_display;
	}

	public void setCreated_time(Date created_time) {
		this.created_time = created_time;
	}

	public void setLines(ArrayList<Clothing> lines) {
		this.lines = lines;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.number);
		// created_time must be set before parceling, because getTime on a null Date throws
		// NullPointerException.
		dest.writeLong(this.created_time.getTime());
		dest.writeParcelable(this.merchant, flags);
		dest.writeString(this.total_price);
		dest.writeString(this.closed_reason_display);
		dest.writeInt(this.status);
		dest.writeList(lines);
		dest.writeList(actions);
	}
}
