/*
 * A store record, with contact details, delivery terms, rating, status, photos and promotions,
 * that supports two transfer forms. Java serialization covers every non-static field. The
 * Parcelable form writes and reads only id, name and logo, in that order. An object rebuilt from a
 * parcel therefore holds just those three values and the constructor defaults for everything else.
 */
package com.lannetia.consumer.pojo.orderform;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannetia.consumer.pojo.shop.Promotion;
import com.lannetia.consumer.pojo.shop.ShopPic;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：返回门店对象，实现 Parcelable 序列化方法
 */
public class Merchant implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	private String address;
	private String brand;
	private String business_hours;
	private int comments_count;
	private String contact_phone;
	/**
	 * Kept as text; no numeric conversion is done in this class.
	 */
	private String delivery_charge;
	private String feature;
	private String featured_img;
	private int free_delivery_quantity;
	private String id;
	private String logo;
	private String name;
	/**
	 * Starts at 0, and a Merchant rebuilt from a parcel keeps 0 because star is not parcelled.
	 */
	private int star = 0;

	/**
	 * Neither list is written to the parcel, so both are null after unparcelling.
	 */
	private List<ShopPic> photos;
	private List<Promotion> promotions;
	private boolean provide_delivery;
	private String service_area;
	private double service_radius;
	private int status;
	private String status_display;
	private String suspend_remark;
	/**
	 * Defaults to 1, including on objects created by CREATOR, since type is not read from the
	 * parcel.
	 */
	private int type = 1;

	public String getAddress() {
		return address;
	}

	public String getBrand() {
		return brand;
	}

	public String getBusiness_hours() {
		return business_hours;
	}

	public int getComments_count() {
		return comments_count;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getDelivery_charge() {
		return delivery_charge;
	}

	public String getFeature() {
		return feature;
	}

	public String getFeatured_img() {
		return featured_img;
	}

	public int getFree_delivery_quantity() {
		return free_delivery_quantity;
	}

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public List<ShopPic> getPhotos() {
		return photos;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public String getService_area() {
		return service_area;
	}

	public double getService_radius() {
		return service_radius;
	}

	public int getStar() {
		return star;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_display() {
		return status_display;
	}

	public String getSuspend_remark() {
		return suspend_remark;
	}

	public int getType() {
		return type;
	}

	public boolean isProvide_delivery() {
		return provide_delivery;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBusiness_hours(String business_hours) {
		this.business_hours = business_hours;
	}

	public void setComments_count(int comments_count) {
		this.comments_count = comments_count;
	}

	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}

	public void setDelivery_charge(String delivery_charge) {
		this.delivery_charge = delivery_charge;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setFeatured_img(String featured_img) {
		this.featured_img = featured_img;
	}

	public void setFree_delivery_quantity(int free_delivery_quantity) {
		this.free_delivery_quantity = free_delivery_quantity;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotos(List<ShopPic> photos) {
		this.photos = photos;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	public void setProvide_delivery(boolean provide_delivery) {
		this.provide_delivery = provide_delivery;
	}

	public void setService_area(String service_area) {
		this.service_area = service_area;
	}

	public void setService_radius(double service_radius) {
		this.service_radius = service_radius;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_display(String status_display) {
		this.status_display = status_display;
	}

	public void setSuspend_remark(String suspend_remark) {
		this.suspend_remark = suspend_remark;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Restores only id, name and logo through the no-arg constructor. Every other field stays at
	 * its default: null strings and lists, 0 numbers except type 1, and false for
	 * provide_delivery.
	 */
	public static final Parcelable.Creator<Merchant> CREATOR = new Creator<Merchant>() {

		@Override
		public Merchant createFromParcel(Parcel source) {

			Merchant merchant = new Merchant();
			merchant.setId(source.readString());
			merchant.setName(source.readString());
			merchant.setLogo(source.readString());
			return merchant;
		}

		@Override
		public Merchant[] newArray(int size) {
			return new Merchant[size];
		}
	};

	/**
	 * Zero means no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order id, name, logo must match the read order in createFromParcel.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.logo);
	}

}
