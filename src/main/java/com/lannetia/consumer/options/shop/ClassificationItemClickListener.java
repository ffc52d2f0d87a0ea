/*
 * Opens the price list for a tapped classification: the item is found by its position in the list,
 * and the shop detail fragment's classifications, shop id and free-delivery quantity go into a
 * Bundle for a new PriceListFragment. ShopDetailFragment must already hold shopRes and shop before
 * any tap.
 */
package com.lannetia.consumer.options.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.pojo.shop.ClothesClassification;

import java.util.ArrayList;

class ClassificationItemClickListener implements AdapterView.OnItemClickListener {
	final ShopDetailFragment fragment;
	private ArrayList<ClothesClassification> classifications;

	public ClassificationItemClickListener(ShopDetailFragment fragment,
			ArrayList classifications) {
		this.fragment = fragment;
		this.classifications = classifications;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The tap position indexes this list directly, so its order must match the order the grid
		// shows.
		ClothesClassification c = classifications.get(pos);
		ParentFragment priceList = new PriceListFragment();
		// The shop detail fragment becomes the price list's target, with request code 0, so the
		// price list can reach back to it.
		priceList.setTargetFragment(fragment, 0);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("Classifications",
				fragment.shopRes.getS_info());
		bundle.putParcelable("Classification", c);
		bundle.putString("ShopID", fragment.shop.getId());
		bundle.putInt("free_delivery_quantity", fragment.shopRes.getM_info()
				.getFree_delivery_quantity());

		fragment.replaceFragment(priceList, priceList.getClass().getName(), bundle);
	}
}
