/*
 * Image-load callback for NewsDetailActivity. It puts a loaded bitmap in the view's image content
 * and then has the activity fit the view to its width. A null bitmap changes nothing.
 */
package com.torvero.news.ui.news.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.torvero.app.util.ImageLoadCallback;

final class ImageSetBitmapCallback implements ImageLoadCallback{
	final NewsDetailActivity activity;
	
	ImageSetBitmapCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap,
			String imageUrl) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			activity.fitImageToWidth(imageView, bitmap);
		}
	}
}
