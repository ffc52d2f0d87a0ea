/*
 * Handles clicks on the shop detail screen's phone button and evaluation area. The phone path
 * splits the shop's contact string on "/" and stores the result on the fragment. With several
 * numbers it shows a pick list whose clicks go to ShopPhoneItemClickListener; with one it shows a
 * confirm dialog backed by PhoneCallConfirmListener. The evaluation path opens the comment
 * fragment with the shop's id, star level and name.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.view.dialog.ContentDialog;
import com.lannetia.consumer.view.dialog.PhoneListDialog;

class ShopDetailClickListener implements View.OnClickListener {

    final ShopDetailFragment shopDetailFragment;

    ShopDetailClickListener(ShopDetailFragment shopDetailFragment) {
        this.shopDetailFragment = shopDetailFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_detail_phone_ImageButton:
                // Requires shopRes to be loaded; the fragment attaches this listener to the phone
                // button only after binding that data.
                shopDetailFragment.contactPhones = shopDetailFragment.shopRes.getM_info().getContact_phone().split("/");
                // The stored array is what ShopPhoneItemClickListener indexes by click position,
                // so "a/b" lists a at position 0 and b at 1.
                if (shopDetailFragment.contactPhones.length > 1) {
                    PhoneListDialog dialog = new PhoneListDialog(shopDetailFragment.activity,
                            shopDetailFragment.contactPhones, shopDetailFragment.phoneItemClickListener);
                    dialog.setTitle(R.string.shop_detail_call_title);
                    dialog.show();
                } else {
                    // A string without "/" splits into one element, so it takes this branch and is
                    // confirmed and dialed as one number.
                    ContentDialog dialog = new ContentDialog(shopDetailFragment.activity, new PhoneCallConfirmListener(this));
                    dialog.setTitle(R.string.shop_detail_call_title);
                    dialog.setContent(shopDetailFragment.getResources().getString(R.string.shop_detail_call, shopDetailFragment.shopRes.getM_info().getContact_phone()));
                    dialog.show();
                }
                break;
            case R.id.shop_detail_evaluation_RelativeLayout:
                // The three argument keys are read from the Bundle by the comment fragment; it is
                // opened through replaceFragment under its class name as tag.
                ParentFragment targetFragment = new CommentFragment();
                Bundle arguments = new Bundle();
                arguments.putString("ShopID", shopDetailFragment.shop.getId()); // 店铺ID
                arguments.putInt("ShopStar", shopDetailFragment.shop.getStar()); // 店铺评价星级
                arguments.putString("ShopName", shopDetailFragment.shop.getName()); // 店铺名称
                shopDetailFragment.replaceFragment(targetFragment,
                        targetFragment.getClass().getName(), arguments);
                break;
            default:
                break;
        }
    }
}
