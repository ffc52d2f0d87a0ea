/*
 * Load-more callback for the address list. When the last reply had a next link, it switches the
 * fragment to append mode, points currentPageParam at that link and requests it. Otherwise it
 * toasts that the last page is reached.
 */
package com.lannetia.consumer.options.address;

import com.lannetia.consumer.R;
import com.lannetia.consumer.view.RefreshCallback;

class AddressLoadMoreListener implements RefreshCallback {
    final AddressFragment fragment;

    AddressLoadMoreListener(AddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 加载更多
        if (fragment.addressPage.getNext() == null) {
            fragment.showToastRes(R.string.p2refresh_refresh_lastpage);
        } else {
            fragment.refreshing = false;
            fragment.currentPageParam = fragment.addressPage.getNext();
            fragment.onLoginStateChanged();
        }
    }
}
