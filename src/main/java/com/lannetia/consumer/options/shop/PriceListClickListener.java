/*
 * Handles clicks on the price list screen: the title opens the classification popup, the submit
 * button builds the order and navigates, and the cart buttons clear or hide the cart. The order is
 * a JSON object carrying the merchant id and one line per cached clothing item with a positive
 * quantity. It is handed to the confirm fragment as a string argument, with the price list set as
 * that fragment's target.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.options.orderform.OrderFormConfirmFrament;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PriceListClickListener implements View.OnClickListener {

    final PriceListFragment priceListFragment;

    PriceListClickListener(PriceListFragment priceListFragment) {
        this.priceListFragment = priceListFragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionBar_title_TextView:
                priceListFragment.showClassificationPopup(v);
                break;
            case R.id.shop_detail_parent_Button:// 提交订单
                Bundle bundle = new Bundle();
                ParentFragment targetFragment = null;
                // The inner switch tests the same id as the outer case; targetFragment stays null
                // for any id it does not match, and then no navigation happens.
                switch (v.getId()) {
                    case R.id.shop_detail_parent_Button:
                        JSONObject confirmOrder = new JSONObject();
                        try {
                            confirmOrder.put("merchant", priceListFragment.shopId);
                            JSONArray lines = new JSONArray();
                            LinkedList<Clothing> clothes = priceListFragment.cartManager.getCachedClothes();
                            for (int clothingIndex = 0; clothingIndex < clothes.size(); clothingIndex++) {
                                Clothing clothing = clothes
                                        .get(clothingIndex);
                                // Items with quantity zero or below are left out, so a cart of
                                // quantities 2, 0 and 1 yields two lines.
                                if (clothing.getQuantity() > 0) {
                                    JSONObject myline = new JSONObject();
                                    myline.put("id", clothing.getId());
                                    myline.put("quantity", clothing.getQuantity());
                                    lines.put(myline);
                                }
                            }
                            confirmOrder.put("lines", lines);
                        } catch (JSONException e) {
                            // On a JSON error the exception is only printed, and whatever was
                            // already put into confirmOrder is still sent on below.
                            e.printStackTrace();
                        }

                        targetFragment = new OrderFormConfirmFrament();
                        bundle.putString("ConfirmData", confirmOrder.toString());
                        // Setting the price list as target lets the confirm fragment reach back to
                        // the screen that opened it.
                        targetFragment.setTargetFragment(priceListFragment, 0);

                        break;
                }

                if (targetFragment != null) {// 如果条件成立，进行跳转
                    priceListFragment.replaceFragment(targetFragment,
                            targetFragment.getClass().getName(), bundle);
                }

                break;
            case R.id.shopping_cart_clear_Button:
                // Clearing empties the cart manager's data and also hides the cart view; the
                // layout click only hides it.
                priceListFragment.cartManager.clearCart();
                priceListFragment.cartView.setVisibility(View.GONE);
                break;
            case R.id.shopping_cart_RelativeLayout:
                priceListFragment.cartView.setVisibility(View.GONE);
                break;
        }
    }
}
