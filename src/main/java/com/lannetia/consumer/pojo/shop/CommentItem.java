/*
 * Holds one shop comment: author, text, a Date dtoc and an int type. getDtocStr formats dtoc
 * through TimeFormat.formatDate on each call, so it follows the current dtoc, while getDtoc
 * returns the raw Date.
 */
package com.lannetia.consumer.pojo.shop;

import com.lannetia.consumer.util.TimeFormat;

import java.util.Date;

public class CommentItem {
	private String created_user;
	private String content;
	private Date dtoc;
	private int type;

	public String getContent() {
		return content;
	}

	public String getCreated_user() {
		return created_user;
	}

	public Date getDtoc() {
		return dtoc;
	}

	public String getDtocStr() {
		return TimeFormat.formatDate(getDtoc());
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated_user(String created_user) {
		this.created_user = created_user;
	}

	public void setDtoc(Date dtoc) {
		this.dtoc = dtoc;
	}

	public void setType(int type) {
		this.type = type;
	}

}
