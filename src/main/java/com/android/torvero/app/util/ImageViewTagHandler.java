/*
 * Delivers a finished load's bitmap from msg.obj to the callback, but only if the view still
 * carries url as its tag; otherwise the message is dropped.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 图片加载完成后回调给Tag匹配的ImageView
 * 
 * 
 */
final class ImageViewTagHandler extends Handler {
	private final ImageView view;
	private final String url;
	final ImageLoadCallback callback;
	final ImageCache cache;

	ImageViewTagHandler(ImageCache cache, ImageView view, String url, ImageLoadCallback callback) {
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
