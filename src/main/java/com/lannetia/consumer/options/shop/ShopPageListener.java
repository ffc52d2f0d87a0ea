/*
 * Keeps the shop detail's page indicator in step with the classification ViewPager by selecting
 * the indicator dot for each settled page.
 */
package com.lannetia.consumer.options.shop;

import android.support.v4.view.ViewPager;

class ShopPageListener implements ViewPager.OnPageChangeListener {

    final ShopDetailFragment shopDetailFragment;

    ShopPageListener(ShopDetailFragment shopDetailFragment) {
        this.shopDetailFragment = shopDetailFragment;
    }

    public void onPageSelected(int position) {
        // The position maps one to one onto the indicator, whose count bindShopRes sets to
        // pageCount.
        shopDetailFragment.pageIndicator.setSeletion(position);
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
