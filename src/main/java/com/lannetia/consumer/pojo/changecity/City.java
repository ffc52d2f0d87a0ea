/*
 * A city with an id, a display name cname and an index name aname, ordered and grouped by
 * getAlpha, the index letter taken from aname. writeToParcel writes id, cname and aname in that
 * order and CREATOR reads them back in the same order, so the two must change together. compareTo
 * looks only at getAlpha, so cities with the same letter compare as equal.
 */
package com.lannetia.consumer.pojo.changecity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.regex.Pattern;

public class City implements Parcelable, Comparable<City> {

	private int id;
	private String cname;

	private String aname;

	public City(String cname, String aname) {
		super();
		this.cname = cname;
		this.aname = aname;
	}

	public City() {
		super();

	}

	/**
	 * Comparing against null returns -1, placing this city before the null.
	 */
	@Override
	public int compareTo(City another) {
		if (another != null) {
			// By index letter, so a null or blank aname sorts under "#" like getAlpha groups it.
			return this.getAlpha().compareTo(another.getAlpha());
		} else {
			return -1;
		}

	}

	/**
	 * No file descriptors are written to the parcel.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Examples: null gives "#", exactly "-" gives "&", blank gives "#", " beijing" gives "B", and
	 * "1abc" or a non-Latin first character gives "#". The "-" check runs before trimming, so " -"
	 * gives "#".
	 */
	public String getAlpha() {
		String alpha = "#";
		if (this.getAname() == null) {
			alpha = "#";
			return alpha;
		} else if (this.getAname().equals("-")) {
			alpha = "&";
			return alpha;
		} else if (this.getAname().trim().length() == 0) {
			alpha = "#";
			return alpha;
		} else {
			char c = this.getAname().trim().substring(0, 1).charAt(0);
			java.util.regex.Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				// Upper-cased with a fixed locale so the result does not depend on the device
				// language.
				alpha = (c + "").toUpperCase(Locale.CHINA);
				return alpha;
			} else {
				alpha = "#";
				return alpha;
			}
		}
	}

	public String getAname() {
		return aname;
	}

	public String getCname() {
		return cname;
	}

	public int getId() {
		return id;
	}

	public void setAname(String aname) {
		this.aname = aname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setId(int id) {
		this.id = id;
	}

	// 序列化实现的方法
	public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
		@Override
		public City createFromParcel(Parcel parcel) {
			City city = new City();
			city.setId(parcel.readInt());
			city.setCname(parcel.readString());
			city.setAname(parcel.readString());
			return city;
		}

		@Override
		public City[] newArray(int i) {
			return new City[i];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Order must match createFromParcel: int id, then cname, then aname.
		dest.writeInt(id);
		dest.writeString(cname);
		dest.writeString(aname);
	}

}
