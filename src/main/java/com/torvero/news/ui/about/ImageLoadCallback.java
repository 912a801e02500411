/*
 * Receives avatar bitmaps that load later and sets each non-null one as the view's background. A
 * null bitmap leaves the view as it was, and path is not used.
 */
package com.torvero.news.ui.about;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ImageLoadCallback implements com.android.torvero.app.util.ImageLoadCallback {
    final AccountActivity activity;
    ImageLoadCallback(AccountActivity a) {
        this.activity = a;
    }

    @Override
    public final void onImageLoaded(ImageView iv, Bitmap bitmap, String path) {
        if (bitmap != null) {
            iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
