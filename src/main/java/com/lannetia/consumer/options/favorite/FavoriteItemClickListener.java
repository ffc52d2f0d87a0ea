/*
 * Opens the shop detail screen for a tapped favorite. The shop and a group position of 100 go in
 * the arguments, and the favorites fragment becomes the new fragment's target.
 */
package com.lannetia.consumer.options.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.options.MainActivity;
import com.lannetia.consumer.options.parent.ParentFragment;
import com.lannetia.consumer.options.shop.ShopDetailFragment;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteFragment fragment;

	FavoriteItemClickListener(FavoriteFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The row id, not the position, indexes shops, so the id must equal the shop's index in
		// that list.
		bundle.putSerializable("Shop", fragment.shops.get((int) id));
		bundle.putInt(MainActivity.groupPositionKey, 100);
		ParentFragment nextFragment = new ShopDetailFragment();
		nextFragment.setTargetFragment(fragment, 0);
		fragment.replaceFragmentDefault(nextFragment, nextFragment.getClass().getName(), bundle);
	}
}
