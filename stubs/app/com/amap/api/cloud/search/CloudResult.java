package com.amap.api.cloud.search;

import com.amap.api.cloud.model.CloudItem;

import java.util.ArrayList;

/**
 * Stand-in for one page of an AMap cloud table search: its query, its rows and the page count.
 */
public class CloudResult {
	private final CloudSearch.Query query;
	private final ArrayList<CloudItem> clouds;
	private final int pageCount;

	CloudResult(CloudSearch.Query query, ArrayList<CloudItem> clouds, int pageCount) {
		this.query = query;
		this.clouds = clouds;
		this.pageCount = pageCount;
	}

	public CloudSearch.Query getQuery() {
		return query;
	}

	public ArrayList<CloudItem> getClouds() {
		return clouds;
	}

	public int getPageCount() {
		return pageCount;
	}
}
