/*
 * Holds one clothes row's views and, as an Observer of ShoppingCartManager, redraws that row when
 * the cart changes. A null notification means the cart was cleared and resets the row to zero.
 * Otherwise only the row whose clothesId matches the notified clothing updates its quantity, color
 * and buttons.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.Clothing;

import java.util.Observable;
import java.util.Observer;

class ClothesViewHolder implements Observer {
	final ClothesListAdapter adapter;

	ClothesViewHolder(ClothesListAdapter adapter) {
		this.adapter = adapter;
	}

	public NetworkImageView image;
	public TextView nameView;
	public ImageView tagView;
	public TextView infoView;
	public TextView priceView;
	public TextView oldPriceView;
	public TextView quantityView;
	public ImageButton addButton;
	public ImageButton subtractButton;
	/**
	 * Set on each bind by ClothesListAdapter.getView, so a recycled holder answers for the row it
	 * shows now.
	 */
	int clothesId;
	int position;

	@Override
	public void update(Observable observable, Object data) {
		Clothing clothing = (Clothing) data;
		if (clothing == null) {
			// 购物车已清空
			Clothing c = adapter.getClothing(position);
			c.setQuantity(0);
			quantityView.setText(String.valueOf(c.getQuantity()));
			quantityView
					.setTextColor(c.getQuantity() == 0 ? adapter.context
							.getResources().getColor(
									R.color.shop_detail_clothes_item_num)
							: adapter.context.getResources().getColor(
									R.color.price_normal));
			subtractButton.setEnabled(false);
			addButton.setEnabled(true);
		} else {
			if (clothing.getId() == clothesId) {
				Clothing c = adapter.getClothing(position);
				c.setQuantity(clothing.getQuantity());
				quantityView.setText(String.valueOf(clothing.getQuantity()));
				quantityView
						.setTextColor(clothing.getQuantity() == 0 ? adapter.context
								.getResources().getColor(
										R.color.shop_detail_clothes_item_num)
								: adapter.context.getResources().getColor(
										R.color.price_normal));
				// At either bound only one button changes here, so the other button keeps its
				// earlier state.
				if (clothing.getQuantity() <= 0) {
					subtractButton.setEnabled(false);
				} else if (clothing.getQuantity() >= 999) {
					addButton.setEnabled(false);
				} else {
					addButton.setEnabled(true);
					subtractButton.setEnabled(true);
				}
			}
		}
	}
}
