package com.torvero.news.views;

import android.view.GestureDetector;

final class AdGalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AdGallery gallery;

	private AdGalleryGestureListener(AdGallery paramAdGallery) {
		gallery = paramAdGallery;
	}

	/**
	 * The byte argument is ignored; this forwards to the private constructor.
	 */
	AdGalleryGestureListener(AdGallery paramAdGallery, byte paramByte) {
		this(paramAdGallery);
	}
}
