package com.amap.api.cloud.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.DataFile;
import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.CloudItem;
import com.amap.api.cloud.model.CloudItemDetail;
import com.amap.api.cloud.model.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for the AMap cloud table search, a server: the table is the shops of the data file. A
 * query finds the shops of its bound's city whose name or address holds its keyword, PAGE_SIZE
 * to a page, pages counted from 0; the answer reaches the listener on the main looper.
 */
public class CloudSearch {
	static final int PAGE_SIZE = 4;

	private OnCloudSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public CloudSearch(Context context) {
	}

	public void setOnCloudSearchListener(OnCloudSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The data file is read and searched on the caller's thread and only the answer is posted,
	 * where the SDK searches on a worker thread.
	 */
	public void searchCloudAsyn(final Query query) {
		CloudResult result = null;
		int code = 0;
		try {
			ArrayList<CloudItem> found = new ArrayList<CloudItem>();
			JSONArray shops = DataFile.read().getJSONArray("shops");
			for (int i = 0; i < shops.size(); i++) {
				JSONObject shop = shops.getJSONObject(i);
				boolean inCity = DataFile.plainCity(shop.getString("city")).equals(DataFile.plainCity(query.bound.city));
				boolean matches = shop.getString("name").contains(query.keyword)
						|| shop.getString("address").contains(query.keyword);
				if (inCity && matches) {
					CloudItem item = new CloudItem(new LatLonPoint(shop.getDoubleValue("lat"), shop.getDoubleValue("lng")),
							shop.getString("name"), shop.getString("address"));
					for (String key : new String[] { "s_name", "star", "service_radius", "promo_mark" })
						item.getCustomfield().put(key, shop.getString(key));
					item.getCustomfield().put("lid", shop.getString("id"));
					found.add(item);
				}
			}
			int from = Math.min(found.size(), query.pageNum * PAGE_SIZE);
			int to = Math.min(found.size(), from + PAGE_SIZE);
			result = new CloudResult(query, new ArrayList<CloudItem>(found.subList(from, to)),
					(found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		} catch (IOException e) {
			Log.e("CloudSearch", "data file unreadable", e);
			code = 1;
		}
		final CloudResult answer = result;
		final int returnCode = code;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onCloudSearched(answer, returnCode);
			}
		});
	}

	public interface OnCloudSearchListener {
		void onCloudSearched(CloudResult result, int returnCode);

		void onCloudItemDetailSearched(CloudItemDetail detail, int returnCode);
	}

	/** The area searched: a city by name. */
	public static class SearchBound {
		final String city;

		public SearchBound(String city) {
			this.city = city;
		}
	}

	/** A search of one table by keyword within a bound; its page number can be moved on. */
	public static class Query {
		final String keyword;
		final SearchBound bound;
		int pageNum;

		/**
		 * The table id is only checked; every query searches the same shops.
		 */
		public Query(String tableId, String keyword, SearchBound bound) throws AMapCloudException {
			if (tableId == null || tableId.length() == 0 || bound == null || bound.city == null)
				throw new AMapCloudException("table id and bound are required");
			this.keyword = keyword == null ? "" : keyword;
			this.bound = bound;
		}

		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}
}
