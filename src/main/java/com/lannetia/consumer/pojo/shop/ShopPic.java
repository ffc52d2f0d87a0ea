package com.lannetia.consumer.pojo.shop;

/**
 * Three image URLs at different sizes; getThumbSm and setThumbSm stand for the thumb_sm field.
 */
public class ShopPic {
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
