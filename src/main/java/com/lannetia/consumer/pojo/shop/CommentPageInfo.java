/*
 * Holds one page of comments: the CommentItem list, the item and page counts, and next and prev
 * strings. The counts are strings, so they must be parsed before any comparison or arithmetic, and
 * nothing here checks them.
 */
package com.lannetia.consumer.pojo.shop;

import java.util.List;

public class CommentPageInfo {
	private String item_count;
	private List<CommentItem> items;
	private String next;
	private String page_count;
	private String prev;

	public String getItem_count() {
		return item_count;
	}

	public List<CommentItem> getItems() {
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

	public void setItems(List<CommentItem> items) {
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
