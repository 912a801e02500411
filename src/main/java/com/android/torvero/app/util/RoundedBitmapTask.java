package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;

/**
 * 下载圆角图片
 * 
 * 
 */
final class RoundedBitmapTask implements Runnable {
	/**
	 * Downloads url to dir + fileName, decodes it scaled down toward cache.sampleSize, rounds the
	 * corners, caches it under url and posts it to handler as message 0.
	 */
	private final String url;
	private final String dir;
	private final String fileName;
	private final boolean rounded;
	private final Handler handler;
	final ImageCache cache;

	RoundedBitmapTask(ImageCache imageCache, String url, String dir, String fileName, Handler handler) {
		this.cache = imageCache;
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
		// Rounding is always on for this task; BitmapLoadTask takes it as a parameter.
		this.rounded = true;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// When the download fails nothing is cached or sent. Exceptions are only printed, so
			// the handler then gets no message.
			boolean downloaded = FileUtils.downloadFile(this.url, dir, fileName);
			if (downloaded) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// First pass reads only the dimensions and allocates no pixels.
				options.inJustDecodeBounds = true;
				FileInputStream in = new FileInputStream(new File(this.dir+this.fileName));
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				// 计算缩放比例
				int widthScale = options.outWidth / this.cache.sampleSize;
				int heightScale = options.outHeight / this.cache.sampleSize;
				// The larger ratio wins, so the longer side decides. A source smaller than
				// sampleSize gives 0, which is raised to 1. Example: 1000x600 with sampleSize 200
				// gives 5 and 3, so scale 5. The decoder may round this down to a power of two.
				int scale = widthScale > heightScale ? widthScale : heightScale;
				scale = scale > 0 ? scale : 1;
				options.inSampleSize = scale;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				// Must be false again, or the second pass returns no bitmap.
				options.inJustDecodeBounds = false;
				// 转换成bitmap
				in = new FileInputStream(new File(this.dir+this.fileName));
				// A new stream is needed because the first pass consumed the previous one.
				Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
				in.close();
				if (this.rounded) {
					bmp = FileUtils.roundCorners(bmp);
				}
				this.cache.cache.putBitmap(url, bmp);
				Message msg = handler.obtainMessage(0, this.cache.cache.getBitmap(this.url));
				Thread.sleep(500);
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
