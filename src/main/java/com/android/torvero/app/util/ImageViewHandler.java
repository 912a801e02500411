/*
 * Handler on its creating thread's looper that passes the bitmap in msg.obj to the callback only
 * while the view's tag still equals url, so a view since rebound to another url ignores the stale
 * result.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 为ImageView设置异步加载图片
 * 
 * 
 */
final class ImageViewHandler extends Handler {
	private final ImageView view;
	private final String url;
	final ImageLoadCallback callback;
	final ImageCache cache;

	ImageViewHandler(ImageCache cache, ImageView view, String url, ImageLoadCallback callback) {
		this.cache = cache;
		this.view = view;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (view != null && view.getTag().equals(url)) {
			callback.onImageLoaded(view, (Bitmap) msg.obj, url);
		} else {
			return;
		}
	}
}
