/*
 * Holds three strings for one shop picture, photo, thumb and thumb_sm, kept for Java serialization
 * with a fixed serialVersionUID. The accessors for thumb_sm are named getThumbSm and setThumbSm.
 */
package com.lannetia.consumer.pojo.shop;

import java.io.Serializable;

public class ShopPic implements Serializable {

	private static final long serialVersionUID = 1L;
	private String thumb_sm;
	private String photo;
	private String thumb;

	public String getPhoto() {
		return photo;
	}

	public String getThumb() {
		return thumb;
	}

	public String getThumbSm() {
		return thumb_sm;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setThumbSm(String thumb_sm) {
		this.thumb_sm = thumb_sm;
	}

}
