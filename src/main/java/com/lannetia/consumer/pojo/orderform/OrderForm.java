/*
 * One page of an order list, holding the order items plus the total item count, page count and
 * previous/next values. It is Serializable, so a whole page can be written with Java serialization
 * as long as each OrderFormItem allows it.
 */
package com.lannetia.consumer.pojo.orderform;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：订单列表的分页对象，包含订单项列表及分页信息
 */
public class OrderForm implements Serializable {

	private static final long serialVersionUID = 1L;
	private String item_count;
	/**
	 * Declared as ArrayList rather than List, so the setter only accepts that concrete type.
	 */
	private ArrayList<OrderFormItem> items; // items 是一个 JSONObject 数组
	private String next;
	/**
	 * Unlike item_count, next and prev, the page count is an int, so it reads as 0 until set.
	 */
	private int page_count;
	private String prev;

	public String getItem_count() {
		return this.item_count;
	}

	public ArrayList<OrderFormItem> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public int getPage_count() {
		return page_count;
	}

	public String getPrev() {
		return prev;
	}

	public void setItem_count(String item_count) {
		this.item_count = item_count;
	}

	public void setItems(ArrayList<OrderFormItem> items) {
		this.items = items;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public void setPrev(String prev) {
		this.prev = prev;
	}

}
