package com.lannetia.consumer.options.shop;

import android.support.v4.view.ck;

/**
 * Moves the circle indicator to the selected classification page; scroll and state callbacks are
 * not used.
 */
class ShopPageListener implements ck {

    final ShopDetailFragment shopDetailFragment;

    ShopPageListener(ShopDetailFragment shopDetailFragment) {
        this.shopDetailFragment = shopDetailFragment;
    }

    public void a(int position) {
        shopDetailFragment.pageIndicator.setSeletion(position);
    }

    public void b(int state) {

    }

    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

}
