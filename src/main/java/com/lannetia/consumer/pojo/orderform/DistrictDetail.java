/*
 * A district record with two names and an id that can be sorted by an index letter taken from
 * aname. getAlpha reduces aname to one upper-case Latin letter, "&" or "#", and compareTo orders
 * records by that value alone.
 */
package com.lannetia.consumer.pojo.orderform;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Pattern;

public class DistrictDetail implements Serializable,
		Comparable<DistrictDetail> {

	private static final long serialVersionUID = 1L;
	private String aname;
	private String cname;
	private String id;

	@Override
	public int compareTo(DistrictDetail another) {
		// Compares the index letters, so a null or blank aname sorts under "#" like getAlpha groups
		// it. A null other entry sorts after this one.
		return another != null ? this.getAlpha().compareTo(another.getAlpha()) : -1;
	}

	/**
	 * Worked cases: null gives "#"; exactly "-" gives "&"; "   " gives "#"; " beijing" trims to
	 * 'b' and gives "B"; "1abc" gives "#". The "-" test runs before trimming, so " -" falls
	 * through and gives "#". In character order "#" comes before "&", which comes before "A"–"Z",
	 * so blank and non-letter names sort first.
	 */
	public String getAlpha() {
		String str;
		if (this.aname == null) {
			str = "#";
		} else if (this.aname.equals("-")) {
			str = "&";
		} else if (this.aname.trim().length() == 0) {
			str = "#";
		} else {
			char c = this.aname.trim().substring(0, 1).charAt(0);
			// The pattern is compiled on every call and tested against the single first character
			// only.
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher(c + "").matches()) {
				// Upper-casing uses a fixed locale, so the result does not depend on the device
				// locale.
				str = (c + "").toUpperCase(Locale.CHINA);
			} else {
				str = "#";
			}
		}
		return str;
	}

	public String getAname() {
		return aname;
	}

	public String getCname() {
		return cname;
	}

	public String getId() {
		return id;
	}

	public void setAname(String aname) {
		this.aname = aname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setId(String id) {
		this.id = id;
	}
}
