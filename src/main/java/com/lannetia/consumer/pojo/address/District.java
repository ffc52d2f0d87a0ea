/*
 * Holds one page of DistrictDetail results with the same paging fields as Address: item count,
 * page count and next and previous references, all strings. It has only getters and setters.
 */
package com.lannetia.consumer.pojo.address;

import com.lannetia.consumer.pojo.orderform.DistrictDetail;

import java.util.List;

public class District {

	private String item_count;
	/**
	 * Entries of the page; null until set.
	 */
	private List<DistrictDetail> items;
	private String next;
	private String page_count;
	private String prev;

	public String getItem_count() {
		return item_count;
	}

	public List<DistrictDetail> getItems() {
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

	public void setItems(List<DistrictDetail> items) {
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
