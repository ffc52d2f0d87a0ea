/*
 * Recomputes the price list totals when a cart change broadcast arrives, calling the fragment's
 * updateTotal for the matching action.
 */
package com.lannetia.consumer.options.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShoppingCartReceiver extends BroadcastReceiver {

    final PriceListFragment priceListFragment;

    ShoppingCartReceiver(PriceListFragment priceListFragment) {
        this.priceListFragment = priceListFragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String operation = intent.getStringExtra("Operation");
        // Only the action name is checked before the refresh; the Operation extra does not change
        // the outcome.
        if ("ShoppingCartChangedAction".equals(action)) {
            if ("Clear".equals(operation)) { // 清空购物车

            } else if ("SavePrice".equals(operation)) { // 保存报价

            } else if ("TotalClothes".equals(operation)) { // 总件数

            } else if ("TotalPrice".equals(operation)) { // 总金额

            }
            // Runs for any operation value, including an unknown or missing one, as long as the
            // action matches.
            priceListFragment.updateTotal();
        }
    }

}
