/*
 * Stand-in for the app's HTTP library: the loader of network images.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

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

	private final RequestQueue queue;
	private final ImageCache cache;

	public ImageLoader(RequestQueue queue, ImageCache cache) {
		this.queue = queue;
		this.cache = cache;
	}

	/** Hands the image of url to listener (at once when cached), or an error to errorListener. */
	void get(final String url, final Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
		Bitmap cached = cache.getBitmap(url);
		if (cached != null) {
			listener.onResponse(cached, null);
			return;
		}
		// Every cache miss sends its own request; Volley's loader joins gets of one url in flight.
		queue.add(new ImageRequest(url, (bitmap, requestId) -> {
			cache.putBitmap(url, bitmap);
			listener.onResponse(bitmap, requestId);
		}, errorListener));
	}

	private static class ImageRequest extends Request<Bitmap> {

		ImageRequest(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
			super(Method.GET, url, listener, errorListener);
		}

		@Override
		protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
			return bitmap != null ? new Response<Bitmap>(bitmap, null) : new Response<Bitmap>(null, new VolleyError(response, null));
		}
	}
}
