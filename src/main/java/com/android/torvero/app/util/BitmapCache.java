/*
 * Keeps bitmaps by string key behind soft references, which the garbage collector may clear under
 * memory pressure, and shares one instance through getInstance. Both methods lock the map itself,
 * so a lookup that drops a dead entry cannot interleave with a put.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Bitmap软引用缓存.
 */
public final class BitmapCache {
	private static BitmapCache instance;

	/**
	 * 单例模式.
	 * @return BitmapCache
	 */
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * HashMap<String, SoftReference<Bitmap>>.
	 */
	private HashMap cache = new HashMap();


	/**
	 * 返回Bitmap.
	 * @param key String
	 * @return Bitmap
	 */
	public final Bitmap getBitmap(String key) {
		Bitmap bitmap = null;
		synchronized (cache) {
			SoftReference softReference = (SoftReference) cache.get(key);
			if (softReference != null) {
				bitmap = (Bitmap) softReference.get();
				// A cleared or recycled entry is removed and reported as a miss, so the caller
				// gets null and must reload and put the bitmap again.
				if (bitmap == null || bitmap.isRecycled()) {
					LogUtil.error("缓存","===========已经被回收");
					cache.remove(key);
					bitmap = null;
				} else {
					LogUtil.error("缓存","===========>");
				}
			}
		}
		return bitmap;
	}

	/**
	 * 将Bitmap对象放入到HashMap中.
	 * @param key String
	 * @param value Bitmap
	 * @return boolean 提交成功为true
	 */
	public final boolean putBitmap(String key, Bitmap value) {
		boolean ret = false;
		if (value != null) {
			synchronized (cache) {
				LogUtil.error("获取","===========>");
				cache.put(key, new SoftReference<Bitmap>(value));
				ret = true;
			}
		}
		return ret;
	}

}
