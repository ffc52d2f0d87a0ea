/*
 * On pull-to-refresh, switches to replace mode and requests the first page again from defaultUrl.
 */
package com.lannetia.consumer.options.favorite;

import com.lannetia.consumer.view.DismissCallback;

class FavoriteRefreshListener implements DismissCallback {
	final FavoriteFragment fragment;

	FavoriteRefreshListener(FavoriteFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.refreshing = true;
		fragment.currentUrl = fragment.defaultUrl;
		fragment.onLoginStateChanged();
	}
}
