/*
 * A gesture listener that holds an AdGallery reference but overrides no callbacks, so every
 * SimpleOnGestureListener default applies.
 */
package com.torvero.news.views;

import android.view.GestureDetector;

final class AdGalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AdGallery gallery;

	AdGalleryGestureListener(AdGallery gallery) {
		this.gallery = gallery;
	}
}
