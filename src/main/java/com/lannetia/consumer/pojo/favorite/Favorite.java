/*
 * One page of a favorites listing: a list of Shop entries plus the item count, page count and
 * previous/next values, all held as strings. It only stores and returns what a caller sets.
 */
package com.lannetia.consumer.pojo.favorite;

import com.lannetia.consumer.pojo.shop.Shop;

import java.util.List;

public class Favorite {
	private String item_count;
	private List<Shop> items; 
	private String next;
	private String page_count;
	private String prev;
	public String getItem_count() {
		return item_count;
	}
	/**
	 * Returns the stored list reference, not a copy, so changes made through it change this page;
	 * it is null until setItems is called.
	 */
	public List<Shop> getItems() {
		return items;
	}
	public String getNext() {
		return next;
	}
	public String getPage_count() {
		return page_count;
	}
	public String getPrev() {
		return prev;
	}
	public void setItem_count(String item_count) {
		this.item_count = item_count;
	}
	public void setItems(List<Shop> items) {
		this.items = items;
	}
	public void setNext(String next) {
		this.next = next;
	}
	public void setPage_count(String page_count) {
		this.page_count = page_count;
	}
	public void setPrev(String prev) {
		this.prev = prev;
	}
	
}
