/*
 * Runs on the looper it was created on and passes the bitmap in msg.obj to the callback only while
 * the view's tag still equals the requested URL. A view reused for another image therefore ignores
 * the stale result, and with a null view nothing is delivered.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler {
    final ImageCache owner;
    private final ImageLoadCallback callback;
    private final String url;
    private final ImageView view;

    ImageHandler(ImageCache owner, ImageView view, String url, ImageLoadCallback callback) {
        this.owner = owner;
        this.view = view;
        this.url = url;
        this.callback = callback;
    }

    public final void handleMessage(Message msg) {
        if (this.view != null && this.view.getTag().equals(this.url)) {
            this.callback.onImageLoaded(this.view, (Bitmap) msg.obj, this.url);
        }
    }
}
