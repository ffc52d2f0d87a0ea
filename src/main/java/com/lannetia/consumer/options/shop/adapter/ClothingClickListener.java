/*
 * Handles taps on a cart row's add and subtract buttons. Each tap reloads total count, total price
 * and savings from the ShoppingCartManager into the adapter's fields, changes them by one unit of
 * the tapped clothing, updates the cart, then saves all three totals back. Position and holder are
 * fixed when getView builds the listener.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.Clothing;

class ClothingClickListener implements View.OnClickListener {

    /**
     * Shared with every other listener of the same adapter; all of them write the same total
     * fields.
     */
    final ClothingAdapter adapter;

    private int position;
    private ClothingViewHolder holder;

    public ClothingClickListener(ClothingAdapter adapter, int position, ClothingViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Because totals are read from the cart on every tap, the adapter fields only hold values
        // between this read and the saves below.
        adapter.totalPrice = adapter.shoppingCart.getTotalPrice();
        adapter.totalDifference = adapter.shoppingCart.getSavePrice();
        adapter.totalCount = adapter.shoppingCart.getTotalClothes();

        Clothing clothing = adapter.getClothing(position);
        switch (view.getId()) {
            case R.id.shop_detail_clothes_item_add_Button: {
                // Example: quantity 2 and online price 30 become quantity 3, total price plus 30
                // and savings plus the difference price.
                clothing.setQuantity(clothing.getQuantity() + 1);
                // The pre-increment already updates the field; the assignment leaves the count one
                // higher.
                adapter.totalCount = ++adapter.totalCount;
                adapter.totalPrice = adapter.totalPrice.add(clothing.getOnline_priceBigDecimal());
                adapter.totalDifference = adapter.totalDifference.add(clothing.getDifference_price());
                adapter.shoppingCart.addClothing(clothing);
                break;
            }
            case R.id.shop_detail_clothes_item_subtract_Button: {
                // Reaching zero removes the item from the list, stops its holder from observing
                // the cart and redraws the list; once the list is empty, cartEmptyView is set to
                // GONE.
                int tempNum = clothing.getQuantity() - 1;
                if (tempNum == 0) {
                    adapter.clothes.remove(clothing);
                    adapter.shoppingCart.deleteObserver(holder);
                    adapter.notifyDataSetChanged();
                    if (adapter.clothes.isEmpty()) {
                        adapter.cartEmptyView.setVisibility(View.GONE);
                    }
                }
                // The quantity is written even on a removed item, so subtractClothing receives it
                // with quantity 0.
                clothing.setQuantity(tempNum);
                adapter.totalCount = --adapter.totalCount;
                // Example: a total of 90 with an online price of 30 drops to 60, and savings drop
                // by the difference price.
                adapter.totalPrice = adapter.totalPrice.subtract(clothing.getOnline_priceBigDecimal());
                adapter.totalDifference = adapter.totalDifference.subtract(clothing.getDifference_price());
                adapter.shoppingCart.subtractClothing(clothing);
                break;
            }
        }
        // Runs after either branch; a view id matching neither saves the reloaded totals
        // unchanged.
        adapter.shoppingCart.saveTotalClothes(adapter.totalCount);
        adapter.shoppingCart.saveTotalPrice(adapter.totalPrice);
        adapter.shoppingCart.saveSavePrice(adapter.totalDifference);
    }

}
