/*
 * The callback SlideShowHandler gives to imageLoader.displayScaled for each image. onImageLoaded
 * sizes the bitmap to two screens wide and sets it on the view. It starts the scale animation and
 * the fade sequence, then records the image's local path. Finally it reports that path with the
 * current music path to the ResultListener.
 */
package com.torvero.news.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageLoadCallback;

final class SlideImageLoadCallback implements ImageLoadCallback {

	final SlideShowView slideShow;
	private final String fileName;

	SlideImageLoadCallback(SlideShowView slideShow, String fileName) {
		this.slideShow = slideShow;
		this.fileName = fileName;
	}

	@Override
	public final void onImageLoaded(ImageView imageView,
			Bitmap bitmap,String imagePath) {
		// The 0.1 factors cancel, giving height = screenWidth / bitmapWidth * 2 * bitmapHeight,
		// which keeps the aspect ratio. For example, 720/1440*2*900 = 900. Width is fixed at
		// screenWidth*2.
		float bitmapWidth = bitmap.getWidth() * 0.1F;
		float height = (slideShow.screenWidth * 0.1F);
		float ratio = height / bitmapWidth;
		height = ratio * 2.0F * bitmap.getHeight();
		// setImageSize must come before setImageBitmap, because setImageBitmap computes baseScale
		// from the recorded size.
		slideShow.setImageSize(
				slideShow.screenWidth * 2,
				(int)height);
		slideShow
				.setImageBitmap(bitmap);
		// The pivot is the screen centre, found by integer division, so a 721-px screen gives 360.
		slideShow.animateScale(
				slideShow.baseScale,
				slideShow.screenWidth / 2,
				slideShow.screenHeight / 2);
		slideShow.showNextImage();
		// The path is built under imageDir with the file name SlideShowHandler derived, not the
		// path the loader reports.
		slideShow.currentImagePath = FileUtils
				.getStoragePath(slideShow.context,slideShow.imageDir + fileName);
		if (slideShow.imageCompleteListener != null) {
			slideShow.imageCompleteListener.onPick(
					slideShow.currentImagePath,slideShow.currentMusicPath);
		}
	}
}
