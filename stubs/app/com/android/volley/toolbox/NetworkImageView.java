/*
 * Stand-in for the app's HTTP library: the image view that shows an image from a url.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows the image of a url through an ImageLoader: the default image while it
 * loads (or when the url is empty), the error image when it fails.
 */
public class NetworkImageView extends ImageView {

	private String url;
	private int defaultImageId;
	private int errorImageId;

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDefaultImageResId(int defaultImage) {
		defaultImageId = defaultImage;
	}

	public void setErrorImageResId(int errorImage) {
		errorImageId = errorImage;
	}

	public void setImageUrl(final String url, ImageLoader imageLoader) {
		this.url = url;
		if (defaultImageId != 0)
			setImageResource(defaultImageId);
		else
			setImageDrawable(null);
		// Fetched at once, before layout; Volley's view waits until it has a size.
		if (TextUtils.isEmpty(url))
			return;
		// A late answer for a url this view no longer shows is dropped.
		imageLoader.get(url, (bitmap, requestId) -> {
			if (url.equals(this.url))
				setImageBitmap(bitmap);
		}, error -> {
			if (url.equals(this.url) && errorImageId != 0)
				setImageResource(errorImageId);
		});
	}
}
