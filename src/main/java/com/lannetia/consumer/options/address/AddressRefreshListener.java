/*
 * Pull-to-refresh callback: puts the address fragment back in replace mode on the first-page URL
 * and requests it, so the reply replaces the whole list.
 */
package com.lannetia.consumer.options.address;

import com.lannetia.consumer.view.DismissCallback;

class AddressRefreshListener implements DismissCallback {
    final AddressFragment fragment;

    AddressRefreshListener(AddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 刷新
        fragment.refreshing = true;
        fragment.currentPageParam = fragment.firstPageParam;
        fragment.onLoginStateChanged();
    }
}
