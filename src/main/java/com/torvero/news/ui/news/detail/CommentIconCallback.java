/*
 * Applies a late-loaded comment icon only if the bitmap is non-null and the view's tag is the very
 * same URL object, so a rebound row keeps its own icon.
 */
package com.torvero.news.ui.news.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class CommentIconCallback implements com.android.torvero.app.util.ImageLoadCallback{

	final CommentItemView holder;
	
	CommentIconCallback(CommentItemView holder){
		this.holder = holder;
	}
	
	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap,String imageUrl) {
		if(bitmap != null){
			if(imageView.getTag() == imageUrl){
				imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
}
