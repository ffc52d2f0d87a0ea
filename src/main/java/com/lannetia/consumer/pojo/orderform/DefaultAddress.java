/*
 * A saved delivery address with contact name, phone, an id, a default flag, a district number and
 * a list of DistrictDetail records. It is Serializable, so it can be written whole with Java
 * serialization.
 */
package com.lannetia.consumer.pojo.orderform;

import java.io.Serializable;
import java.util.List;

public class DefaultAddress implements Serializable {

	private static final long serialVersionUID = 1L;
	private String address;
	private String contact;
	private String contact_phone;
	/**
	 * The district number and the district_detail list are set independently; nothing here keeps
	 * them in step.
	 */
	private int district;
	/**
	 * Java serialization also writes this list. DistrictDetail implements Serializable, but the
	 * list object itself must be serializable too.
	 */
	private List<DistrictDetail> district_detail;
	private String id;
	private boolean is_default;

	public String getAddress() {
		return address;
	}

	public String getContact() {
		return contact;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public int getDistrict() {
		return district;
	}

	public List<DistrictDetail> getDistrict_detail() {
		return district_detail;
	}

	public String getId() {
		return id;
	}

	/**
	 * The accessor takes its name from the boolean field is_default; it is false unless set.
	 */
	public boolean isIs_default() {
		return is_default;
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

	public void setDistrict(int district) {
		this.district = district;
	}

	public void setDistrict_detail(List<DistrictDetail> district_detail) {
		this.district_detail = district_detail;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}
}
