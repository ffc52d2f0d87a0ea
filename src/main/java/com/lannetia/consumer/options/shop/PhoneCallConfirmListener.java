/*
 * Places the phone call when the single-number confirm dialog from ShopDetailClickListener is
 * accepted, dialing the shop's whole contact phone string read through that listener's fragment.
 */
package com.lannetia.consumer.options.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.view.dialog.ContentConfirmListener;

class PhoneCallConfirmListener implements ContentConfirmListener {

    final ShopDetailClickListener clickListener;

    PhoneCallConfirmListener(ShopDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onConfirm(View v) {
        switch (v.getId()) {
            // Only the confirm button dials; any other view id passed in does nothing.
            case R.id.parentdialog_confirm_Button:
                // The full contact_phone value is dialed as-is, which the caller only routes here
                // when splitting it on "/" gave one number.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + clickListener.shopDetailFragment.shopRes.getM_info()
                        .getContact_phone()));
                clickListener.shopDetailFragment.startActivity(intent);
                break;
            default:
                break;
        }
    }

}
