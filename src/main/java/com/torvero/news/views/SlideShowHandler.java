/*
 * Handles the slideshow's background messages on the handler's thread. A `what` of 1 comes from
 * ImageLoopRunnable with a map of image URLs, and asks imageLoader for the image at "path", cached
 * under imageDir. A `what` of 2 comes from ProgressTimerRunnable with the current time in ms, and
 * reports elapsed play time to the TimeListener.
 */
package com.torvero.news.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;

import java.util.HashMap;

final class SlideShowHandler extends Handler {

	final SlideShowView slideShow;

	SlideShowHandler(SlideShowView slideShow) {
		this.slideShow = slideShow;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 显示下一张图片
		case 1:
			Bitmap bitmap;
			HashMap<String, String> imageMaps = (HashMap<String, String>) msg.obj;
			String imagePath = imageMaps.get("path");
			LogUtil.error("图片初始化", "===========>" + imagePath);
			// Takes the text after the last '/' (a path with no slash is used whole), named as
			// ImageCache names its cache file.
			String fileName = imagePath
					.substring(imagePath.lastIndexOf("/") + 1).replace(".jpg", ApiConstants.slowtimeSuffix)
					.replace(".png", ApiConstants.slowtimeSuffix).replace(".JPG", ApiConstants.slowtimeSuffix);
			// fileName is used only for the recorded path; only .jpg, .png and .JPG become the
			// suffix, and any other extension stays in the name.
			bitmap = slideShow.imageLoader.displayScaled(slideShow, imagePath,
					new SlideImageLoadCallback(slideShow, fileName),
					FileUtils.getStoragePath(slideShow.context,
							slideShow.imageDir), false,
					1);
			// A bitmap returned right away is applied here at its own size, while
			// SlideImageLoadCallback sizes it to two screens wide.
			if (bitmap != null) {
				slideShow.setImageSize(bitmap.getWidth(), bitmap.getHeight());
				slideShow.setImageBitmap(bitmap);
				slideShow.animateScale(slideShow.baseScale,
						slideShow.screenWidth / 2, slideShow.screenHeight / 2);
				slideShow.showNextImage();
				slideShow.currentImagePath = FileUtils
						.getStoragePath(slideShow.context,
								slideShow.imageDir + fileName);
				if (slideShow.imageCompleteListener != null) {
					slideShow.imageCompleteListener.onPick(
							slideShow.currentImagePath,
							slideShow.currentMusicPath);
				}
			}
			break;

		// 播放计时
		case 2:
			if (slideShow.progressListener != null) {
				long curMillis = (Long) msg.obj;
				long deltaMillis = 0L;
				// A startTime of 0 means paused or not yet started, so 0 is reported; for example,
				// startTime 10000 and curMillis 13000 give 3000.
				if (slideShow.startTime != 0L) {
					deltaMillis = curMillis - slideShow.startTime;
				}
				slideShow.progressListener.onTime(deltaMillis);
			}
			break;

		}
	}
}
