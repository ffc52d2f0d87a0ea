/*
 * Holds the views of one cart row and listens to the cart so the row follows changes to its own
 * clothing. update expects a Clothing as the notification argument, skips null and any id other
 * than clothingId, which getView sets on each bind. For a match it rewrites the quantity text, its
 * color and the button states.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.util.Observable;
import java.util.Observer;

class ClothingViewHolder implements Observer {

    final ClothingAdapter adapter;

    public TextView nameView;
    public TextView priceView;
    public TextView quantityView;
    public ImageButton addButton;
    public ImageButton subtractButton;
    /**
     * Id of the clothing the row shows now; compared with each notified clothing's id.
     */
    int clothingId;

    ClothingViewHolder(ClothingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any non-null argument that is not a Clothing makes this cast throw ClassCastException.
        Clothing cloth = (Clothing) data;
        if (cloth != null) {
            if (cloth.getId() == clothingId) {
                quantityView.setText(cloth.getQuantity() + "");
                quantityView.setTextColor(cloth.getQuantity() == 0 ?
                        adapter.context.getResources().getColor(R.color.shop_detail_clothes_item_num) :
                        adapter.context.getResources().getColor(R.color.price_normal));

                // At zero only subtract is changed and at 999 only add; between them both are
                // enabled.
                if (cloth.getQuantity() <= 0) {
                    subtractButton.setEnabled(false);
                } else if (cloth.getQuantity() >= 999) {
                    addButton.setEnabled(false);
                } else {
                    addButton.setEnabled(true);
                    subtractButton.setEnabled(true);
                }
            }
        }
    }

}
