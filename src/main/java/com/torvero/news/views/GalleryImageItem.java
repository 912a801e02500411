package com.torvero.news.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.base.ViewStackManager;
import com.android.torvero.app.util.BitmapCache;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.constant.AppConstants;
import com.torvero.news.entity.LabelText;
import com.torvero.news.ui.news.detail.ImageDownloadTask;
import com.zpf.slowtime.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One gallery page. It shows a bitmap from the memory cache, then from the file cache, and
 * otherwise downloads it.
 */
public final class GalleryImageItem extends LinearLayout implements View.OnClickListener {
	private Handler loadHandler = new DownloadHandler(this);
	private LabelText imageEntity;
	private String imageUrl;
	private RelativeLayout retryView;
	private ProgressBar progressBar;
	ViewStackManager layoutHelper;
	Context context;
	LinearLayout imageContainer;
	TextView errorTip;
	private int positionX;
	private int positionY;
	ZoomImageView zoomImage;
	ArrayList images;
	String imageFileName;
	String cacheDir;
	BitmapCache bitmapCache;

	public GalleryImageItem(Context paramContext, ArrayList paramArrayList) {
		super(paramContext);
		this.context = paramContext;
		layoutHelper = new ViewStackManager();
		images = paramArrayList;
		bitmapCache = new BitmapCache();

		View localView = View.inflate(this.context, R.layout.view_showicons_item, null);
		imageContainer = ((LinearLayout) localView.findViewById(R.id.img));
		retryView = ((RelativeLayout) localView.findViewById(R.id.retry));
		progressBar = ((ProgressBar) localView.findViewById(R.id.progressBar));
		errorTip = ((TextView) localView.findViewById(R.id.error_tip));
		addView(localView);

		errorTip.setOnClickListener(this);
		retryView.setOnClickListener(this);
	}

	/**
	 * Bounds are read from cacheDir + imageFileName but pixels from paramString; callers pass that
	 * same path.
	 */
	final Bitmap decodeBitmap(String paramString) {
		Bitmap bitmap;
		BitmapFactory.Options localOptions = new BitmapFactory.Options();
		String path = cacheDir + imageFileName;

		BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
		localOptions1.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, localOptions1);

		int i = localOptions1.outWidth;
		int j = localOptions1.outHeight;
		int width = i / ScreenUtil.getScreenWidth(context);
		int heigth = j / ScreenUtil.getScreenHeight(context);
		int k = 1;
		// The sample size is the larger whole-number ratio of image to screen. A 3000x2000 image
		// on a 720x1280 screen gives 4 and 1, so k is 4.
		if (heigth > width && heigth > 1)
			k = heigth;
		else if (width >= heigth && width > 1) {
			k = width;
		}

		localOptions1.inJustDecodeBounds = false;
		localOptions.inSampleSize = k;
		// RGB_565 stores 2 bytes per pixel, half of ARGB_8888.
		localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		localOptions.inPurgeable = true;
		localOptions.inInputShareable = true;
		try {
			FileInputStream in = new FileInputStream(new File(paramString));
			bitmap = BitmapFactory.decodeStream(in, null, localOptions);
			in.close();
		} catch (IOException localFileNotFoundException) {
			localFileNotFoundException.printStackTrace();
			// A missing file yields null, which makes setItem start a download.
			bitmap = null;
		}
		return bitmap;
	}

	private void showLoading() {
		retryView.setVisibility(View.VISIBLE);
		this.errorTip.setText("加载中");
		this.errorTip.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	final void showError() {
		errorTip.setText("不给力了，加载失败");
		progressBar.setVisibility(View.GONE);
		errorTip.setVisibility(View.VISIBLE);
	}

	final void hideStatus() {
		retryView.setVisibility(View.GONE);
		errorTip.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	private void loadImage() {
		showLoading();
		ImageDownloadTask localImageDownloadTask = new ImageDownloadTask(context, loadHandler, imageUrl, cacheDir);
		// Downloads run on AppConstants.executor. Results come back through loadHandler.
		AppConstants.executor.execute(localImageDownloadTask);
	}

	public final ZoomImageView getZoomImage() {
		return zoomImage;
	}

	public final void setPosition(int paramInt1, int paramInt2) {
		positionX = paramInt1;
		positionY = paramInt2;
		LogUtil.error("位置", "============>" + positionX + "  " + positionY);
	}

	public final void setItem(LabelText paramK, boolean paramBoolean) {
		Bitmap bitmap;
		// Null is ignored. The same entity is skipped unless paramBoolean forces a reload.
		if ((paramK != null) && ((imageEntity != paramK) || (paramBoolean))) {
			imageEntity = paramK;
			imageUrl = imageEntity.label;

			// The file name is the text after the last '/', with .jpg, .JPG and .png replaced by
			// the cache suffix. For example, a/b/c.jpg becomes c plus the suffix.
			int i = imageUrl.lastIndexOf("/");
			imageFileName = imageUrl.substring(i + 1);
			imageFileName = imageFileName.replace(".jpg", ApiConstants.slowtimeSuffix);
			imageFileName = imageFileName.replace(".JPG", ApiConstants.slowtimeSuffix);
			imageFileName = imageFileName.replace(".png", ApiConstants.slowtimeSuffix);

			cacheDir = FileUtils.getStoragePath(this.context, ApiConstants.imageDir);

			LogUtil.error("目录", "============>" + cacheDir);
			LogUtil.error("地址", "============>" + cacheDir + imageFileName);
			// When the label is an existing local file, cacheDir + imageFileName becomes that path
			// itself.
			if (new File(imageUrl).exists()) {
				cacheDir = imageUrl;
				imageFileName = "";
			}
			try {
				// A recycled cached bitmap counts as a miss.
				if (((bitmap = bitmapCache.getBitmap(cacheDir + imageFileName)) != null) && (!bitmap.isRecycled())) {
					LogUtil.error("缓存", "============>");
					bitmap = bitmapCache.getBitmap(cacheDir + imageFileName);
				} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

					if (new File(cacheDir + imageFileName).exists()) {
						// Zero-length files are skipped, so they lead to a download.
						if (new File(cacheDir + imageFileName).length() > 0) {
							bitmap = decodeBitmap(cacheDir + imageFileName);
							bitmapCache.putBitmap(cacheDir + imageFileName, bitmap);
						}
					}
				} else {
					if (new File(cacheDir + imageFileName).exists()) {
						if (new File(cacheDir + imageFileName).length() > 0) {
							bitmap = decodeBitmap(cacheDir + imageFileName);
							bitmapCache.putBitmap(cacheDir + imageFileName, bitmap);
						}
					}
				}

				if (bitmap != null) {
					hideStatus();
					zoomImage = new ZoomImageView(this.context, bitmap.getWidth(), bitmap.getHeight());
					zoomImage.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
					zoomImage.setImageBitmap(bitmap);

					// Every shown image is appended to the shared images list.
					images.add(zoomImage);
					layoutHelper.showView(zoomImage, imageContainer);
					LogUtil.error("准备计算横竖屏", "============>");
				} else {
					loadImage();
				}

			} catch (Exception e) {
				e.printStackTrace();
				showError();
			} catch (OutOfMemoryError localOutOfMemoryError) {
				localOutOfMemoryError.printStackTrace();
				showError();
				System.gc();
			}
		}
	}

	@Override
	public final void onClick(View paramView) {
		// Tapping the retry area or the error text starts the download again.
		if ((paramView.getId() == R.id.retry) || (paramView.getId() == R.id.error_tip)) {
			showLoading();
			loadImage();
		}
	}
}
