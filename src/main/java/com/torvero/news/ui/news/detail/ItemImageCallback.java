/*
 * Sets a loaded bitmap as the background of NewsItemAdapter's ad image, with no resizing. A null
 * bitmap leaves the default icon in place.
 */
package com.torvero.news.ui.news.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.torvero.app.util.ImageLoadCallback;

final class ItemImageCallback implements ImageLoadCallback {
	final NewsItemAdapter adapter;
	
	ItemImageCallback(NewsItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap,
			String imageUrl) {
		if (bitmap != null) {
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
