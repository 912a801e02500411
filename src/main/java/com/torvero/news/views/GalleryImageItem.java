/*
 * One gallery page that shows an image from memory, from a local file, or after a download.
 * setItem derives a cache file name from the entry's URL and first tries the in-memory
 * BitmapCache. It then tries the cached file, decoded at reduced size; otherwise it shows a
 * loading state and hands the URL, cacheDir and loadHandler to an ImageDownloadTask on the shared
 * executor. A loaded bitmap is wrapped in a new ZoomImageView, appended to the caller's images
 * list and shown inside imageContainer. Tapping the retry area or the error text starts the
 * download again.
 */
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
	/**
	 * Shared list supplied by the caller; each successful load in setItem appends one
	 * ZoomImageView to it.
	 */
	ArrayList images;
	String imageFileName;
	String cacheDir;
	BitmapCache bitmapCache;

	public GalleryImageItem(Context context, ArrayList images) {
		super(context);
		this.context = context;
		layoutHelper = new ViewStackManager();
		this.images = images;
		bitmapCache = new BitmapCache();

		View itemView = View.inflate(this.context, R.layout.view_showicons_item, null);
		imageContainer = ((LinearLayout) itemView.findViewById(R.id.img));
		retryView = ((RelativeLayout) itemView.findViewById(R.id.retry));
		progressBar = ((ProgressBar) itemView.findViewById(R.id.progressBar));
		errorTip = ((TextView) itemView.findViewById(R.id.error_tip));
		addView(itemView);

		errorTip.setOnClickListener(this);
		retryView.setOnClickListener(this);
	}

	/**
	 * Bounds are read from cacheDir + imageFileName but pixels from filePath; callers pass that
	 * same path.
	 */
	final Bitmap decodeBitmap(String filePath) {
		Bitmap bitmap;
		BitmapFactory.Options options = new BitmapFactory.Options();
		String path = cacheDir + imageFileName;

		BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
		boundsOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, boundsOptions);

		// Integer division, so an image smaller than the screen on both axes gives 0 and 0, and
		// sampleSize stays 1.
		int width = boundsOptions.outWidth / ScreenUtil.getScreenWidth(context);
		int height = boundsOptions.outHeight / ScreenUtil.getScreenHeight(context);
		int sampleSize = 1;
		// The sample size is the larger whole-number ratio of image to screen. A 3000x2000 image
		// on a 720x1280 screen gives 4 and 1, so sampleSize is 4.
		if (height > width && height > 1)
			sampleSize = height;
		else if (width >= height && width > 1) {
			sampleSize = width;
		}

		boundsOptions.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// RGB_565 stores two bytes per pixel, half of ARGB_8888, at the cost of alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		try {
			// A missing file throws FileNotFoundException, an IOException, so the method returns
			// null; decodeStream also returns null for data it cannot decode.
			FileInputStream in = new FileInputStream(new File(filePath));
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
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

	/**
	 * retryView keeps the visibility showLoading gave it, so the error text stays on screen and
	 * tappable for a retry.
	 */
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
		AppConstants.executor.execute(new ImageDownloadTask(context, loadHandler, imageUrl, cacheDir));
	}

	public final ZoomImageView getZoomImage() {
		return zoomImage;
	}

	public final void setPosition(int x, int y) {
		positionX = x;
		positionY = y;
		LogUtil.error("位置", "============>" + positionX + "  " + positionY);
	}

	public final void setItem(LabelText item, boolean reload) {
		Bitmap bitmap;
		// Null is ignored. The same entity is skipped unless reload forces it.
		if ((item != null) && ((imageEntity != item) || (reload))) {
			imageEntity = item;
			imageUrl = imageEntity.label;

			// The name is the URL's last path segment with .jpg, .JPG or .png replaced by the app
			// suffix, e.g. a/b/photo.png becomes photo followed by slowtimeSuffix.
			imageFileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			imageFileName = imageFileName.replace(".jpg", ApiConstants.slowtimeSuffix);
			imageFileName = imageFileName.replace(".JPG", ApiConstants.slowtimeSuffix);
			imageFileName = imageFileName.replace(".png", ApiConstants.slowtimeSuffix);

			cacheDir = FileUtils.getStoragePath(this.context, ApiConstants.imageDir);

			LogUtil.error("目录", "============>" + cacheDir);
			LogUtil.error("地址", "============>" + cacheDir + imageFileName);
			// When the label is itself an existing local file, the whole path moves into cacheDir
			// and the name is emptied, so cacheDir + imageFileName still forms the path used
			// below.
			if (new File(imageUrl).exists()) {
				cacheDir = imageUrl;
				imageFileName = "";
			}
			try {
				// A cached bitmap that has been recycled is not reused and falls through to the
				// file checks.
				if (((bitmap = bitmapCache.getBitmap(cacheDir + imageFileName)) != null) && (!bitmap.isRecycled())) {
					LogUtil.error("缓存", "============>");
					bitmap = bitmapCache.getBitmap(cacheDir + imageFileName);
				} else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

					// Both storage states follow the same steps: a non-empty file is decoded and
					// put in the cache, while a missing or empty file skips decoding.
					if (new File(cacheDir + imageFileName).exists()) {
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
					// Each load builds a fresh ZoomImageView sized to the decoded bitmap, then
					// swaps it into imageContainer through layoutHelper.
					zoomImage = new ZoomImageView(this.context, bitmap.getWidth(), bitmap.getHeight());
					zoomImage.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
					zoomImage.setImageBitmap(bitmap);

					images.add(zoomImage);
					layoutHelper.showView(zoomImage, imageContainer);
					LogUtil.error("准备计算横竖屏", "============>");
				} else {
					loadImage();
				}

			} catch (Exception e) {
				e.printStackTrace();
				showError();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				showError();
				System.gc();
			}
		}
	}

	@Override
	public final void onClick(View v) {
		// Either tap target restarts the download whatever state the page is in.
		if ((v.getId() == R.id.retry) || (v.getId() == R.id.error_tip)) {
			showLoading();
			loadImage();
		}
	}
}
