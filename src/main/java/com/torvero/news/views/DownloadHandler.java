/*
 * Updates a GalleryImageItem while its image downloads. A `what` of -1 shows a failure tip, and 0
 * shows the percent carried in arg1. A `what` of 1 decodes the file at cacheDir + imageFileName
 * and stores the bitmap in bitmapCache under that path. It then wraps the bitmap in a
 * ZoomImageView that fills the gallery cell, appends that to images and shows it in imageContainer
 * through layoutHelper.
 */
package com.torvero.news.views;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Gallery;

import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;

/**
 * 下载handler
 */
final class DownloadHandler extends Handler {

	final GalleryImageItem holder;

	DownloadHandler(GalleryImageItem galleryImageItem) {
		this.holder = galleryImageItem;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			holder.errorTip.setText("下载失败");
			String numText = FileUtils.readTextFile(holder.context, "num");
			int num = 0;
			// An empty text leaves num at 0; any other text must be a whole number, or
			// Integer.valueOf throws NumberFormatException.
			if (!"".equals(numText)) {
				num = Integer.valueOf(FileUtils.readTextFile(holder.context,
						"num"));
			}
			break;

		case 0:
			holder.errorTip.setText("正在下载图片  " + msg.arg1 + "%");
			break;

		case 1:
			try {
				holder.hideStatus();
				Bitmap bitmap = holder.decodeBitmap(holder.cacheDir
						+ holder.imageFileName);
				// A null decode shows the failure.
				if (bitmap == null) {
					holder.showError();
				} else {
					holder.bitmapCache.putBitmap(holder.cacheDir
							+ holder.imageFileName, bitmap);
					holder.zoomImage = new ZoomImageView(holder.context,
							bitmap.getWidth(), bitmap.getHeight());
					holder.zoomImage.setLayoutParams(new Gallery.LayoutParams(
							Gallery.LayoutParams.FILL_PARENT,
							Gallery.LayoutParams.FILL_PARENT));
					holder.zoomImage.setImageBitmap(bitmap);
					holder.images.add(holder.zoomImage);
					holder.layoutHelper.showView(holder.zoomImage, holder.imageContainer);
					LogUtil.error("准备计算横竖屏", "============>");
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.showError();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				holder.showError();
			}
			break;
		}
	}
}
