/*
 * Steps one row's quantity up or down by one and keeps the cart totals in line. It reads count,
 * price and saving from the cart manager into the adapter's fields, then changes them by one
 * item's online price and price difference. It then updates the cart list and saves all three
 * totals; each save sends its own broadcast.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.view.View;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.orderform.Clothing;

class ClothesQuantityClickListener implements View.OnClickListener {
	final ClothesListAdapter adapter;
	private int position;

	public ClothesQuantityClickListener(ClothesListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.totalPrice = adapter.cartManager.getTotalPrice();
		adapter.totalSaving = adapter.cartManager.getSavePrice();
		adapter.totalCount = adapter.cartManager.getTotalClothes();
		Clothing c = adapter.getClothing(position);
		switch (v.getId()) {
		case R.id.shop_detail_clothes_item_add_Button:
			c.setQuantity(c.getQuantity()+1);
			// Example: count 4 and total 30.00, with an item at 12.50, become count 5 and total
			// 42.50.
			adapter.totalCount = ++adapter.totalCount;
			adapter.totalPrice = adapter.totalPrice.add(c
					.getOnline_priceBigDecimal());
			adapter.totalSaving = adapter.totalSaving.add(c
					.getDifference_price());
			// For an item already cached, the cart takes the raised quantity.
			adapter.cartManager.addClothing(c);
			break;
		case R.id.shop_detail_clothes_item_subtract_Button:
			c.setQuantity(c.getQuantity()-1);
			adapter.totalCount = --adapter.totalCount;
			adapter.totalPrice = adapter.totalPrice.subtract(c
					.getOnline_priceBigDecimal());
			adapter.totalSaving = adapter.totalSaving.subtract(c
					.getDifference_price());
			adapter.cartManager.subtractClothing(c);
			break;
		}
		adapter.cartManager.saveTotalClothes(adapter.totalCount);
		adapter.cartManager.saveTotalPrice(adapter.totalPrice);
		adapter.cartManager.saveSavePrice(adapter.totalSaving);
	}
}
