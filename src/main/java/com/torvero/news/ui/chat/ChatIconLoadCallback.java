/*
 * Image callback that ChatAdapter uses for the user icon. When a bitmap arrives it becomes the
 * ImageView's background; a null bitmap leaves the default icon that getView already set.
 */
package com.torvero.news.ui.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.torvero.app.util.ImageLoadCallback;

final class ChatIconLoadCallback implements ImageLoadCallback {

    final ChatAdapter adapter;

    ChatIconLoadCallback(ChatAdapter chatAdapter) {
	this.adapter = chatAdapter;
    }

    @Override
    public final void onImageLoaded(ImageView imageView, Bitmap bitmap,
	    String icon) {
	if (bitmap != null)
	    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

}
