/*
 * Keeps the image and title views of one grid cell, so getView does not look them up again.
 */
package com.lannetia.consumer.options.shop.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ClassificationViewHolder {
	final ClassificationGridAdapter adapter;

	ClassificationViewHolder(ClassificationGridAdapter adapter) {
		this.adapter = adapter;
	}

	public NetworkImageView image;
	public TextView title;
}
