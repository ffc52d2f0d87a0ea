/*
 * Dials the number picked from the multi-number list that ShopDetailClickListener shows, reading
 * it from the fragment's contactPhones array.
 */
package com.lannetia.consumer.options.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ShopPhoneItemClickListener implements AdapterView.OnItemClickListener {

    final ShopDetailFragment shopDetailFragment;

    ShopPhoneItemClickListener(ShopDetailFragment shopDetailFragment) {
        this.shopDetailFragment = shopDetailFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row position indexes contactPhones directly, so the dialog rows must keep the
        // array's order.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopDetailFragment.contactPhones[position]));
        shopDetailFragment.startActivity(intent);
    }

}
