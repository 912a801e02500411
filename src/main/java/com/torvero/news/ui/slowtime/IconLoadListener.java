/*
 * Receives icons loaded by the image cache and sets each bitmap as the background of the ImageView
 * it was requested for, the same way AppListAdapter shows icons it gets at once.
 */
package com.torvero.news.ui.slowtime;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.torvero.app.util.ImageLoadCallback;

final class IconLoadListener implements ImageLoadCallback {

	final AppListAdapter adapter;

	IconLoadListener(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}

	@Override
	public final void onImageLoaded(ImageView imageView, Bitmap bitmap, String url) {
		imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

}
