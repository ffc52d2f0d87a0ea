/*
 * Holds one step of an order flow as a title and an int topIcon, stored and returned unchanged.
 */
package com.lannetia.consumer.pojo.orderform;

public class OrderFormFlowItem {
	private String title;
	private int topIcon;

	public String getTitle() {
		return title;
	}

	public int getTopIcon() {
		return topIcon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopIcon(int topIcon) {
		this.topIcon = topIcon;
	}

}
