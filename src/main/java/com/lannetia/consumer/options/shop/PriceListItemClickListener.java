/*
 * Applies a classification picked from the popup list: it stores the chosen classification on the
 * price list fragment, shows its name as the title, closes the popup and triggers a reload.
 */
package com.lannetia.consumer.options.shop;

import android.view.View;
import android.widget.AdapterView;

import com.lannetia.consumer.pojo.shop.ClothesClassification;

class PriceListItemClickListener implements AdapterView.OnItemClickListener {

    final PriceListFragment priceListFragment;

    PriceListItemClickListener(PriceListFragment priceListFragment) {
        this.priceListFragment = priceListFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The click position indexes the fragment's classifications list, so the list must match
        // the adapter's rows.
        ClothesClassification classification = priceListFragment.classifications
                .get(position);
        priceListFragment.classification = classification;
        String title = priceListFragment.classification.getName();
        priceListFragment.getTitleView().setText(title);
        priceListFragment.classificationPopup.dismiss();
        // The reload goes through onLoginStateChanged, so it follows whatever that method does for
        // the newly set classification.
        priceListFragment.onLoginStateChanged();
    }

}
