/*
 * Center-crops an image file to at most reqWidth by reqHeight and writes the result as JPEG to
 * outPath. Unless both sides exceed the request, the file is copied byte for byte instead. The
 * crop decodes bounds first, subsamples by the integer ratio of the side with the smaller
 * quotient, then draws the centered rectangle into a new bitmap. The cropped bitmap is returned,
 * or null when the file was only copied.
 */
package com.android.torvero.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图像裁剪类
 * 
 */
public final class ImageCropper {

	/**
	 * 按大小剪切图片保存
	 * 
	 * 
	 * @param sourcePath
	 *            图片路径
	 * @param outPath
	 *            保存路径
	 * @param reqWidth
	 *            限定宽
	 * @param reqHeight
	 *            限定高
	 * @param quality
	 *            压缩质量
	 */
	public static Bitmap cropAndSaveImage(String sourcePath,String outPath, int reqWidth, int reqHeight, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitMapResizedWithWH = null;
		BitmapFactory.decodeFile(sourcePath, options);

		int raw_height = options.outHeight;
		int raw_width = options.outWidth;
		LogUtil.error("image rawSize", "==========="+raw_width + "*" + raw_height);
		boolean landscape = true;
		// raw源文件的截图范围
		Rect new_rect = new Rect();
		if (raw_width > reqWidth && raw_height > reqHeight) {
			if(raw_width > raw_height){
				landscape = true;
			}else{
				landscape = false;
			}
			// 计算缩放比
			int wRatio = 0;
			// Taking the smaller quotient keeps both scaled sides at least the requested size.
			// Example: 1600x900 with a 400x300 request gives quotients 4 and 3, so inSampleSize 3;
			// the decoder may round it down to a power of two, which only makes the result larger.
			if(raw_width/reqWidth > raw_height/reqHeight){
				wRatio = raw_height / reqHeight;
			}else{
				wRatio = raw_width / reqWidth;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = wRatio;// 设置缩放比例
			// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为false
			Bitmap scaledBitmap = BitmapFactory.decodeFile(sourcePath, options);
			Bitmap.Config config = scaledBitmap.getConfig();
			// After the full decode, outWidth and outHeight hold the subsampled size.
			int new_width = options.outWidth;
			int new_height = options.outHeight;
			LogUtil.error("缩放后大小", "=========" + new_width + new_height);
			LogUtil.error("需求截图大小", "=========" + reqWidth + reqHeight);

			if (landscape) {
					// Centered crop: with 800x450 scaled and 400x300 requested, left is 200, top
					// 75, right 600 and bottom 375.
					new_rect.left = (new_width - reqWidth) / 2 < 0 ? 0: (new_width - reqWidth) / 2;
					new_rect.top = (new_height - reqHeight) / 2 < 0 ? 0: (new_height - reqHeight) / 2;
					new_rect.right = (new_rect.left + reqWidth) > new_width ? new_width
							: (new_rect.left + reqWidth);
					  new_rect.bottom = (new_rect.top + reqHeight) > new_height ?
					  new_height : (new_rect.top + reqHeight);
					LogUtil.error("最后截图大小", "=========" + new_rect.right + "    " + new_rect.bottom);
				
			} else {
				// 竖向
				LogUtil.error("竖","=========" + ((new_width - reqWidth) / 2 < 0));
				new_rect.left = 0;
				new_rect.top = (new_height - reqHeight) / 2 < 0 ? 0: (new_height - reqHeight) / 2;
				// In this branch left is the plain centered offset; only top is clamped at zero.
				new_rect.left = (new_width - reqWidth) / 2;
				new_rect.right = (new_rect.left + reqWidth) > new_width ? new_width: (new_rect.left + reqWidth);
				new_rect.bottom = (new_rect.top + reqHeight) > new_height ? new_height: (new_rect.top + reqHeight);
				LogUtil.error("截图大小", "=========" + new_rect.right + "    " + new_rect.bottom);
			}
			bitMapResizedWithWH = Bitmap.createBitmap(new_rect.width(),
					new_rect.height(), config);
			Canvas canvas = new Canvas(bitMapResizedWithWH);
			canvas.drawBitmap(scaledBitmap, new_rect, new Rect(0, 0,
					new_rect.width(), new_rect.height()), null);
			// The output is JPEG at the given quality even when outPath equals sourcePath, in
			// which case the source file is overwritten.
			FileUtils.writeBytes(new File(outPath), FileUtils.compressToJpeg(bitMapResizedWithWH, quality));
			scaledBitmap.recycle();
		} else {
			// Small images are copied unchanged; a read failure returns null without writing
			// anything.
			byte b[] = new byte[(int) new File(sourcePath).length()];
			try {
				FileInputStream in = new FileInputStream(new File(sourcePath));
				in.read(b);
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return bitMapResizedWithWH;
			} catch (IOException e) {
				e.printStackTrace();
				return bitMapResizedWithWH;
			}
			FileUtils.writeBytes(new File(outPath), b);
		}
		return bitMapResizedWithWH;
	}

}
