/*
 * Supplies the rows of a list of shops. Each row is inflated from a layout once, and its child
 * views are cached in a FavoriteViewHolder stored as the view's tag. A recycled row reuses that
 * holder, so getView only rebinds the shop at the given position. The list passed to the
 * constructor is read directly by getCount and getView, not copied.
 */
package com.lannetia.consumer.options.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lannetia.consumer.R;
import com.lannetia.consumer.util.BitmapCache;
import com.lannetia.consumer.options.url.UrlBuilder;
import com.lannetia.consumer.pojo.shop.Shop;
import com.lannetia.consumer.service.MobileApplication;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

	private List<Shop> shops;

	private LayoutInflater inflater;

	private Context context;

	public FavoriteAdapter(Context context, List<Shop> shops) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.shops = shops;
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder viewHolder = null;
		// A null convertView means no recycled row is available, so one is inflated and its six
		// views are looked up once. Otherwise the holder kept in the tag spares the findViewById
		// calls.
		if (convertView == null) {
			viewHolder = new FavoriteViewHolder(this);
			convertView = inflater.inflate(R.layout.favorite_item, null);
			viewHolder.picView = (NetworkImageView) convertView.findViewById(R.id.favorite_item_pic_ImageView);
			viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.favorite_item_shopname_TextView);
			viewHolder.starBar = (RatingBar) convertView.findViewById(R.id.favorite_item_starlevel_RatingBar);
			viewHolder.activityTypeImage = (ImageView) convertView.findViewById(R.id.favorite_item_activity_type_ImageView);
			viewHolder.sendText = (TextView) convertView.findViewById(R.id.favorite_item_send_TextView);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.favorite_item_address_TextView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteViewHolder) convertView.getTag();
		}

		Shop shop = shops.get(position);
		BitmapCache cache = BitmapCache.getInstance();
		// A new ImageLoader is built for every bound row, but all of them share the app's request
		// queue and the single BitmapCache instance. The logo URL is the base URL with the shop's
		// logo path appended.
		ImageLoader loader = new ImageLoader(MobileApplication.getInstance().httpService.getRequestQueue(), cache);
		viewHolder.picView.setImageUrl(UrlBuilder.baseUrl + shop.getLogo(), loader);

		viewHolder.shopNameText.setText(shop.getName());
		viewHolder.starBar.setRating(shop.getStar());

		// Type 1 picks the rebate badge and type 2 the gift badge. Any other type leaves the id at
		// 0, so no badge image is set on the row.
		int imageResId = 0;
		switch (shop.getType()) {
		case 1:
			imageResId = R.drawable.favorite_item_rebate;
			break;
		case 2:
			imageResId = R.drawable.favorite_item_gift;
			break;
		}
		viewHolder.activityTypeImage.setImageResource(imageResId);
		// Formats the shop's service radius into the shop_detail_send string resource.
		viewHolder.sendText.setText(context.getResources().getString(R.string.shop_detail_send, shop.getService_radius()));
		viewHolder.addressText.setText(shop.getAddress());
		return convertView;
	}
}
