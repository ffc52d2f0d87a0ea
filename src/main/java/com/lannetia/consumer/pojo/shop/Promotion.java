/*
 * Holds one promotion title; the fixed serialVersionUID keeps serialized copies readable while the
 * fields stay the same.
 */
package com.lannetia.consumer.pojo.shop;

import java.io.Serializable;

/**
 * 描述：店铺的近期活动，随Shop和Merchant一起序列化
 */
public class Promotion implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
