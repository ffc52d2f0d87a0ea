/*
 * An order action pairing an action value with its display text. It can be parcelled as two
 * strings or stored with Java serialization.
 */
package com.lannetia.consumer.pojo.orderform;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrderAction implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	String action;
	String display;

	public String getAction() {
		return action;
	}

	public String getDisplay() {
		return display;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	/**
	 * Reads action then display, the same order writeToParcel writes them; swapping either side
	 * would swap the two values.
	 */
	public static final Parcelable.Creator<OrderAction> CREATOR = new Creator<OrderAction>() {

		@Override
		public OrderAction createFromParcel(Parcel source) {
			OrderAction orderAction = new OrderAction();
			orderAction.setAction(source.readString());
			orderAction.setDisplay(source.readString());
			return orderAction;
		}

		@Override
		public OrderAction[] newArray(int size) {
			return new OrderAction[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null strings are allowed here and come back as null on the reading side.
		dest.writeString(this.action);
		dest.writeString(this.display);
	}

}
