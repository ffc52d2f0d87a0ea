/*
 * One node of a two-level menu tree, holding a drawable id, an item id, a name and a list of child
 * nodes of the same type.
 */
package com.lannetia.consumer.pojo.leftmenu;

import java.util.ArrayList;

public class LeftMenuListItem {
	private int drawableId;
	private int id;
	private String name;
	// 第一层的item都是根item，即parentItem，第二层的item则是childItem
	private ArrayList<LeftMenuListItem> childItems = new ArrayList<LeftMenuListItem>();

	/**
	 * Starts as an empty list, so callers can add children without a null check unless
	 * setChildItems has been passed null.
	 */
	public ArrayList<LeftMenuListItem> getChildItems() {
		return childItems;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Replaces the whole child list rather than merging, so children added earlier through
	 * getChildItems are dropped.
	 */
	public void setChildItems(ArrayList<LeftMenuListItem> childItems) {
		this.childItems = childItems;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
