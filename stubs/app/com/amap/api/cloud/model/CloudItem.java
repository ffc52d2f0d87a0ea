package com.amap.api.cloud.model;

import java.util.HashMap;

/**
 * Stand-in for one row of the AMap cloud table: a shop with its point, name (title), address
 * (snippet) and custom fields lid, s_name, star, service_radius and promo_mark, all as text.
 */
public class CloudItem {
	private final LatLonPoint point;
	private final String title;
	private final String snippet;
	private final HashMap<String, String> customfield = new HashMap<String, String>();

	public CloudItem(LatLonPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public HashMap<String, String> getCustomfield() {
		return customfield;
	}
}
