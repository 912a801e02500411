/*
 * Receives a loaded bitmap together with its target view and source url.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {
	public void onImageLoaded(ImageView imageView, Bitmap bitmap,
			String url);
}
