/*
 * One shared bitmap memory cache for Volley's ImageLoader, keyed by URL. Its limit is an eighth of
 * the heap maximum in bytes, and each entry is weighed by its byte count, so the least recently
 * used bitmaps are dropped once the total passes it.
 */
package com.lannetia.consumer.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存，所有ImageLoader共用一个实例；按图片占用的字节数计算，最多占用可用内存的八分之一
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private static BitmapCache instance;

	private LruCache<String, Bitmap> cache;

	private BitmapCache() {
		// With a 64 MB heap limit, the cache holds up to 8 MB of bitmaps.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new BitmapLruCache(maxSize);
	}

	/**
	 * Synchronized, so two threads calling it first at the same time still share one instance.
	 */
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	/**
	 * 以图片字节数为大小的LruCache
	 */
	private static class BitmapLruCache extends LruCache<String, Bitmap> {

		BitmapLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	}
}
