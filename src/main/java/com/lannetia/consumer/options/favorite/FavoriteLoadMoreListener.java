/*
 * Loads the next favorites page when the list asks for more: if the last reply had no next link it
 * shows a last-page toast, otherwise it switches to append mode and requests that link.
 */
package com.lannetia.consumer.options.favorite;

import com.lannetia.consumer.R;
import com.lannetia.consumer.view.RefreshCallback;

class FavoriteLoadMoreListener implements RefreshCallback {
	final FavoriteFragment fragment;

	FavoriteLoadMoreListener(FavoriteFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (fragment.favorite.getNext() == null) {
			fragment.showToastRes(R.string.p2refresh_refresh_lastpage);
		} else {
			fragment.refreshing = false;
			fragment.currentUrl = fragment.favorite.getNext();
			fragment.onLoginStateChanged();
		}
	}
}
