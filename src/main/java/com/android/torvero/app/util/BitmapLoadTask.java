/*
 * Background job that downloads an image from url into dir plus fileName and decodes it,
 * subsampled against the shared cache's sampleSize. It can round the corners, then stores the
 * bitmap in the cache under url and posts it to the handler. The file is read twice: a bounds-only
 * pass fills outWidth and outHeight for the ratio, then a full decode follows. Any failure is
 * printed and ends the run without a message.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;

/**
 * 加载Bitmap
 * 
 * 
 */
final class BitmapLoadTask implements Runnable {
	private final String url;
	private final String dir;
	private final String fileName;
	private final boolean rounded;
	private final Handler handler;
	final ImageCache cache;

	BitmapLoadTask(ImageCache imageCache, String url, String dir, String fileName, boolean rounded, Handler handler) {
		this.cache = imageCache;
		this.url = url;
		this.dir = dir;
		this.fileName = fileName;
		this.rounded = rounded;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// The local path is built by plain concatenation, so dir must end with a separator for
			// the later reads to find the file.
			boolean downloaded = FileUtils.downloadFile(this.url, dir, fileName);
			if (downloaded) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				FileInputStream in = new FileInputStream(new File(this.dir+this.fileName));
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				// 计算缩放比例
				int widthScale = options.outWidth / this.cache.sampleSize;
				int heightScale = options.outHeight / this.cache.sampleSize;
				// Integer ratios of each side to sampleSize, taking the larger. Example: 800x1600
				// with sampleSize 400 gives 2 and 4, so 4.
				int scale = widthScale > heightScale ? widthScale : heightScale;
				// inSampleSize must be at least 1; images smaller than sampleSize give 0 here.
				scale = scale > 0 ? scale : 1;
				options.inSampleSize = scale;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inJustDecodeBounds = false;
				// 转换成bitmap
				in = new FileInputStream(new File(dir+this.fileName));
				Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
				in.close();
				if (this.rounded) {
					bmp = FileUtils.roundCorners(bmp);
				}
				this.cache.cache.putBitmap(url, bmp);
				// The message is built before the half-second pause and sent after it; the handler
				// receives as obj the bitmap read back from the cache for url.
				Message msg = this.handler.obtainMessage(0, this.cache.cache.getBitmap(this.url));
				Thread.sleep(500);
				this.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
