package com.lannetia.consumer.options.favorite;

import com.lannetia.consumer.view.OnRefreshListener;

class FavoriteRefreshListener implements OnRefreshListener {
	final FavoriteFragment fragment;

	FavoriteRefreshListener(FavoriteFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Resets to the first page and switches to replace mode before fetching.
		fragment.refreshing = true;
		fragment.currentUrl = fragment.defaultUrl;
		fragment.onLoginStateChanged();
	}
}
