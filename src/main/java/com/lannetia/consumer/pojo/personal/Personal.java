/*
 * Holds a user's account data: uid, account name, phone, email, join date and a nested Profile.
 * date_joined is a String rather than a Date, so unlike the order and comment classes it has no
 * formatted getter, and callers must parse it themselves if they need a time.
 */
package com.lannetia.consumer.pojo.personal;

public class Personal {
	private String date_joined;
	private String uid;
	private String account_name;
	private String phone_no;
	private String email;
	private Profile profile;

	public String getAccount_name() {
		return account_name;
	}

	public String getDate_joined() {
		return date_joined;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public Profile getProfile() {
		return profile;
	}

	public String getUid() {
		return uid;
	}

	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}

	public void setDate_joined(String date_joined) {
		this.date_joined = date_joined;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
