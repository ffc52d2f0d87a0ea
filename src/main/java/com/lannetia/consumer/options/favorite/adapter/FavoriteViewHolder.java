/*
 * Holds the six child views of one favorite row, found once when the row is inflated and reused
 * each time that row view is recycled.
 */
package com.lannetia.consumer.options.favorite.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 收藏界面列表项的控件缓存
 */
class FavoriteViewHolder {

	public NetworkImageView picView;

	public TextView shopNameText;

	public RatingBar starBar;

	public ImageView activityTypeImage;

	public TextView sendText;

	public TextView addressText;

	final FavoriteAdapter adapter;

	FavoriteViewHolder(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}
}
