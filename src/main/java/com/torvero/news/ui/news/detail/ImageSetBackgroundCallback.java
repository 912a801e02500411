/*
 * Image-load callback for NewsDetailActivity. It sets a loaded bitmap as the view's background and
 * has the activity fit the view to its width. A null bitmap leaves the view untouched.
 */
package com.torvero.news.ui.news.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.torvero.app.util.ImageLoadCallback;

final class ImageSetBackgroundCallback implements ImageLoadCallback {	
	final NewsDetailActivity activity;
	
	ImageSetBackgroundCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap, String imageUrl) {
		if (bitmap != null) {
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			activity.fitImageToWidth(imageView, bitmap);
		}
	}
}
