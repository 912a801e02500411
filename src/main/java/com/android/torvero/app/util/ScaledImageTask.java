package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;

/**
 * 下载规则图片
 * 
 * 
 */
final class ScaledImageTask implements Runnable {
	/**
	 * Downloads the image, center-crops it in place to sampleSize by sampleSize / scale, then
	 * decodes, caches and posts it like the other tasks.
	 */
	private final String url;
	private final String dir;
	private final String fileName;
	private final float scale;
	private final boolean rounded;
	private final Handler handler;
	final ImageCache cache;

	ScaledImageTask(ImageCache imageCache, String url, String dir, String fileName, Handler handler) {
		this.cache = imageCache;
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
		// With scale 1 the crop height equals sampleSize, so the crop is a sampleSize square.
		this.scale = 1;
		// Rounding is always off here.
		this.rounded = false;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			boolean downloaded = FileUtils.downloadFile(this.url, dir, this.fileName);
			// The crop reads and writes the same path, so the decode below sees the cropped file.
			// Images not larger than the request on both sides are rewritten unchanged.
			if (downloaded) {
				// 剪切图片
				ImageCropper.cropAndSaveImage(dir+this.fileName, dir
						+ this.fileName, this.cache.sampleSize,
						(int) (this.cache.sampleSize / this.scale), 100);
				// 转换成bitmap
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				FileInputStream in = new FileInputStream(new File(this.dir+this.fileName));
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				// 计算缩放比例
				int widthScale = options.outWidth / this.cache.sampleSize;
				int heightScale = options.outHeight / this.cache.sampleSize;
				// After a crop both sides are at most sampleSize, so this gives 1. Only uncropped
				// images are subsampled.
				int scale = widthScale > heightScale ? widthScale : heightScale;
				scale = scale > 0 ? scale : 1;
				options.inSampleSize = scale;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inJustDecodeBounds = false;
				// 转换成bitmap
				in = new FileInputStream(new File(this.dir+this.fileName));
				Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
				in.close();
				// 圆角
				if (this.rounded) {
					bmp = FileUtils.roundCorners(bmp);
				}
				this.cache.cache.putBitmap(url, bmp);
				Message msg = this.handler
						.obtainMessage(0, this.cache.cache.getBitmap(this.url));
				Thread.sleep(500);
				this.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
