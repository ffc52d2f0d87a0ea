/*
 * Describes a shop: contact and location data, hours, delivery terms, service prices, photos,
 * promotions and display state. It implements Serializable, so a whole Shop, including its lists
 * and the AMap LatLonPoint, can be written with Java serialization. That succeeds only if every
 * non-null field's runtime value is itself serializable. The constructor sets type to 1 and star
 * to 0. Every other field starts at its Java default and is filled through setters, which store
 * values, lists included, by reference and without checks.
 */
package com.lannetia.consumer.pojo.shop;

import com.amap.api.cloud.model.LatLonPoint;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id and _id are separate fields with their own accessors, and neither is derived from the
	 * other, so readers must use whichever one was filled.
	 */
	private String id;
	private String address;
	private String brand;
	private String contact_phone;
	/**
	 * Reuses the order Clothing type for the shop's price list.
	 */
	private List<Clothing> service_prices;
	private String business_hours;
	private int comments_count;
	/**
	 * Kept as a string like the order amounts, while free_delivery_quantity is an int. This class
	 * does not work out whether an order qualifies for free delivery.
	 */
	private String delivery_charge;
	private int free_delivery_quantity;
	private String logo;
	private String name;
	private int promo_mark;
	private String service_area;
	private boolean provide_delivery;
	private String remarks;
	private String s_name;
	/**
	 * A double whose unit this class does not fix; service_area is a separate String.
	 */
	private double service_radius;
	private int status;
	private String status_display;
	private String suspend_remark;
	private int type;
	private String featured_img;
	private String _id;
	private List<ShopPic> photos;
	private List<Promotion> promotions;
	/**
	 * Set to 0 here and again in the constructor; within this class only setStar changes it.
	 */
	private int star = 0;
	/**
	 * Held by reference, not copied, and it is part of the serialized form of the shop.
	 */
	private LatLonPoint latLonPoint;

	public Shop() {
		// A new Shop defaults to type 1, so code that builds one without calling setType gets 1
		// rather than 0.
		type = 1;
		star = 0;
	}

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

	public String getFeatured_img() {
		return featured_img;
	}

	public int getFree_delivery_quantity() {
		return free_delivery_quantity;
	}

	public String getId() {
		return id;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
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

	public int getPromo_mark() {
		return promo_mark;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getS_name() {
		return s_name;
	}

	public String getService_area() {
		return service_area;
	}

	public List<Clothing> getService_prices() {
		return service_prices;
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

	public String get_id() {
		return _id;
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

	public void setFeatured_img(String featured_img) {
		this.featured_img = featured_img;
	}

	public void setFree_delivery_quantity(int free_delivery_quantity) {
		this.free_delivery_quantity = free_delivery_quantity;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatLonPoint(LatLonPoint latLonPoint) {
		this.latLonPoint = latLonPoint;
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

	public void setPromo_mark(int promo_mark) {
		this.promo_mark = promo_mark;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	public void setProvide_delivery(boolean provide_delivery) {
		this.provide_delivery = provide_delivery;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

	public void setService_area(String service_area) {
		this.service_area = service_area;
	}

	public void setService_prices(List<Clothing> service_prices) {
		this.service_prices = service_prices;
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

	public void set_id(String _id) {
		this._id = _id;
	}

}
