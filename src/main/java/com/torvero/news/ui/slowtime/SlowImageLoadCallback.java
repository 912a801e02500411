/*
 * Shows a thumbnail that SlowImageAdapter requested from ImageCache once its bitmap arrives,
 * making the view visible and replacing the noinfo placeholder with the bitmap as background.
 */
package com.torvero.news.ui.slowtime;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片加载后的回调方法
 */
final class SlowImageLoadCallback implements com.android.torvero.app.util.ImageLoadCallback {
    final SlowImageAdapter adapter;

    SlowImageLoadCallback(SlowImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, Bitmap bitmap, String imageUrl) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
