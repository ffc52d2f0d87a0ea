/*
 * Fills a grid with one cell per clothing classification, each cell showing a network image and a
 * name. Views are recycled through a ClassificationViewHolder stored as the view's tag. Each image
 * loads with Volley from UrlBuilder.baseUrl joined with the classification's image path, using the
 * app's request queue and the BitmapCache.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.util.BitmapCache;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.shop.ClothesClassification;
import com.lannetia.consumer.service.MobileApplication;

import java.util.List;

public class ClassificationGridAdapter extends BaseAdapter {
	private List<ClothesClassification> classifications;
	private LayoutInflater inflater;

	public ClassificationGridAdapter(Context context,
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
		// The id is just the position, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassificationViewHolder holder;
		// A view is inflated and its children looked up only when no recycled view is offered;
		// otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			holder = new ClassificationViewHolder(this);
			convertView = inflater.inflate(
					R.layout.shop_detail_classification_item, parent, false);
			holder.image = (NetworkImageView) convertView
					.findViewById(R.id.shop_detail_classification_item_ImageView);
			holder.title = (TextView) convertView
					.findViewById(R.id.shop_detail_classification_item_TextView);
			convertView.setTag(holder);
		} else {
			holder = (ClassificationViewHolder) convertView.getTag();
		}
		// The placeholder and error images are set on every bind, so a recycled cell shows the
		// default image while the new URL loads.
		holder.image.setDefaultImageResId(R.drawable.favorite_item_default_img);
		holder.image.setErrorImageResId(R.drawable.favorite_item_default_img);
		BitmapCache cache = BitmapCache.getInstance();
		// A new ImageLoader is built on each bind, but it uses the BitmapCache from getInstance
		// and the app's request queue.
		ImageLoader imageLoader = new ImageLoader(
				MobileApplication.getInstance().httpService.getRequestQueue(),
				cache);
		holder.image.setImageUrl(UrlBuilder.baseUrl
				+ getClassification(position).getRepr_img_url(), imageLoader);
		holder.title.setText(getClassification(position).getName());
		return convertView;
	}
}
