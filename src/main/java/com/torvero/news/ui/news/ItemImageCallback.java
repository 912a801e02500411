/*
 * Image-load callback for news rows: it sets the loaded bitmap as the ImageView's background, then
 * plays the owning row's shared fade-in animation on it.
 */
package com.torvero.news.ui.news;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.torvero.app.util.ImageLoadCallback;

final class ItemImageCallback implements ImageLoadCallback{
	final NewsItemView owner;
	ItemImageCallback(NewsItemView itemView){
		owner = itemView;
	}
	@Override
	public void onImageLoaded(ImageView iv, Bitmap img, String effect) {
		iv.setBackgroundDrawable(new BitmapDrawable(img));
		iv.startAnimation(owner.fadeAnimation);
	}
}
