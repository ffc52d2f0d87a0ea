/*
 * Stand-in for the app's HTTP library: the loader of network images.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.ac;
import com.android.volley.m;
import com.android.volley.p;
import com.android.volley.s;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;

/**
 * Loads images by url: from the cache when there, else fetched on the queue, decoded and put in
 * the cache.
 */
public class ImageLoader {

	/**
	 * Bitmaps kept by url.
	 */
	public interface ImageCache {

		Bitmap getBitmap(String url);

		void putBitmap(String url, Bitmap bitmap);
	}

	private final s queue;
	private final ImageCache cache;

	public ImageLoader(s queue, ImageCache cache) {
		this.queue = queue;
		this.cache = cache;
	}

	/** Hands the image of url to listener (at once when cached), or an error to errorListener. */
	void get(final String url, final x<Bitmap> listener, w errorListener) {
		Bitmap cached = cache.getBitmap(url);
		if (cached != null) {
			listener.a(cached, null);
			return;
		}
		queue.a(new ImageRequest(url, (bitmap, requestId) -> {
			cache.putBitmap(url, bitmap);
			listener.a(bitmap, requestId);
		}, errorListener));
	}

	private static class ImageRequest extends p<Bitmap> {

		ImageRequest(String url, x<Bitmap> listener, w errorListener) {
			super(GET, url, listener, errorListener);
		}

		@Override
		protected v<Bitmap> a(m response) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(response.b, 0, response.b.length);
			return bitmap != null ? new v<Bitmap>(bitmap, null) : new v<Bitmap>(null, new ac(response, null));
		}
	}
}
