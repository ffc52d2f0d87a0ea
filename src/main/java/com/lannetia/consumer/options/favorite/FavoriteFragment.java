/*
 * Shows the user's favorite shops in a pull-to-refresh list with paging. Each request fetches
 * currentUrl, and the JSON reply reaches onRequestFinished, which replaces or appends to shops
 * depending on refreshing. The refresh listener resets to defaultUrl with refreshing set to true.
 * The load-more listener follows the page's next link with refreshing set to false. The last
 * parsed page stays in favorite so load-more can read that link.
 */
package com.lannetia.consumer.options.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lannetia.consumer.R;
import com.lannetia.consumer.options.favorite.adapter.FavoriteAdapter;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.favorite.Favorite;
import com.lannetia.consumer.pojo.shop.Shop;
import com.lannetia.consumer.service.MobileApplication;
import com.lannetia.consumer.service.ResponseType;
import com.lannetia.consumer.view.PullLoadListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends ParentFragment {
	private PullLoadListView listView;
	private FavoriteAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);
	Favorite favorite;
	List<Shop> shops;
	String defaultUrl;
	String currentUrl;
	/**
	 * True makes the next reply replace the rows, false makes it append them; it starts true so
	 * the first page replaces the empty list.
	 */
	boolean refreshing = true;

	@Override
	protected void initFragmentData(Bundle bundle) {
		defaultUrl = UrlBuilder.favoritesUrl();
		currentUrl = defaultUrl;
		shops = new ArrayList<Shop>();
		// listView must already be set by initViews; rows are later changed in place on this same
		// shops list, followed by notifyDataSetChanged.
		adapter = new FavoriteAdapter(activity, shops);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new FavoriteRefreshListener(this));
		listView.setOnLoadListener(new FavoriteLoadMoreListener(this));
	}

	@Override
	public void onRequestFinished(Object result, Enum<?> taskType) {
		super.onRequestFinished(result, taskType);
		// Each reply replaces favorite, so the load-more listener always sees the next link of the
		// latest page.
		favorite = JSON.parseObject(result.toString(), Favorite.class);
		// An empty page shows the empty view, clears the old rows on a refresh and ends the
		// refresh and load-more indicators.
		if (favorite.getItems().isEmpty()) {
			setContentEmpty(true);
			if (refreshing) {
				shops.clear();
				adapter.notifyDataSetChanged();
			}
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		} else {
			if (refreshing)
				shops.clear();
			shops.addAll(favorite.getItems());
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			// A null next link marks the last page and turns load-more off; any other value turns
			// it back on.
			if (favorite.getNext() == null) {
				listView.setCanLoadMore(false);
			} else {
				listView.setCanLoadMore(true);
			}
			listView.onLoadMoreComplete();
		}
	}

	@Override
	protected int getLayoutResId() {
		// Turns on the loading state as a side effect of supplying the layout.
		setLoading(true);
		return R.layout.general_p2refresh_listview;
	}

	@Override
	protected void initViews(View view) {
		listView = (PullLoadListView) view.findViewById(R.id.general_listview_ListView);
	}

	@Override
	protected void onLoginStateChanged() {
		// Requests currentUrl with this fragment as receiver; the refresh and load-more listeners
		// set currentUrl and refreshing before calling this.
		MobileApplication.getInstance().httpService.sendRequest(null, ResponseType.STRING, currentUrl, this);
	}

	@Override
	public void onSelected() {
		super.onSelected();
		getTitleView().setText(R.string.favorite_title);
	}
}
