/*
 * Click handler that starts a load on the shared PullLoadListView. It checks the view's
 * loadMoreEnabled, refreshEnabled, loadMoreState and refreshState fields, then marks loadMoreState
 * as LOADING and calls loadMore.
 */
package com.lannetia.consumer.view;

import android.view.View;

class PullLoadClickListener implements View.OnClickListener {

	PullLoadClickListener(PullLoadListView that) {
		listView = that;
	}

	@Override
	public void onClick(View view) {
		if (listView.loadMoreEnabled) {
			if (listView.refreshEnabled) {
				// With refresh enabled, a load is also refused while refreshState is REFRESHING.
				if (listView.loadMoreState != PullLoadListView.LOADING && listView.refreshState != PullLoadListView.REFRESHING) {
					listView.loadMoreState = PullLoadListView.LOADING;
					listView.loadMore();
				}
			} else if (listView.loadMoreState != PullLoadListView.LOADING) {
				listView.loadMoreState = PullLoadListView.LOADING;
				listView.loadMore();
			}
		}
	}
	
	final PullLoadListView listView;
}
