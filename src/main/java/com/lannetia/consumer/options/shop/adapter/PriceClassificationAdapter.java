/*
 * Lists clothing classification names for the price list, one text row each, recycled through a
 * PriceClassificationViewHolder kept in the view's tag.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannetia.consumer.R;
import com.lannetia.consumer.pojo.shop.ClothesClassification;

import java.util.List;

public class PriceClassificationAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ClothesClassification> classifications;

	public PriceClassificationAdapter(Context context,
			List<ClothesClassification> classifications) {
		inflater = LayoutInflater.from(context);
		this.classifications = classifications;
	}

	public ClothesClassification getClassification(int position) {
		return classifications.get(position);
	}

	@Override
	public int getCount() {
		return classifications.size();
	}

	@Override
	public Object getItem(int position) {
		return getClassification(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so a classification gets a new id if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceClassificationViewHolder holder;
		if (convertView == null) {
			holder = new PriceClassificationViewHolder(this);
			// Passing the parent with attachToRoot false keeps the item layout's layout_
			// attributes and leaves attaching to the list view.
			convertView = inflater.inflate(
					R.layout.pricelist_classification_item, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.general_TextView);
			convertView.setTag(holder);
		} else {
			holder = (PriceClassificationViewHolder) convertView.getTag();
		}
		holder.nameView.setText(getClassification(position).getName());
		return convertView;
	}
}
