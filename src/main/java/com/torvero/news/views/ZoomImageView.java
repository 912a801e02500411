/*
 * Zoomable image view drawn through a matrix. The displayed matrix is baseMatrix followed by
 * suppMatrix, all zooming and panning change suppMatrix, and getScale reports suppMatrix's x
 * scale. zoomTo clamps a target scale to the min..max range, scales about a focal point, then has
 * centerImage pull the image back into view. animateZoom and fling post runnables to the handler
 * that call zoomTo or translate frame by frame. setImageBitmap sets the fit-to-screen base scale
 * and centers the bitmap, and onDraw re-centers before each draw.
 */
package com.torvero.news.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.android.torvero.app.util.ScreenUtil;

public final class ZoomImageView extends ImageView {

	private Context context;
	public int imageHeight;
	public int imageWidth;
	protected Bitmap bitmap;
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private float baseScale;
	int lastWidth = -1;
	int lastHeight = -1;
	float maxScale = 5.0F;
	/**
	 * Set by each getScale call to half the screen width divided by imageWidth. It stays 0 until
	 * the first call.
	 */
	float minScale;
	protected Handler handler = new Handler();
	/**
	 * Vertical offset that FlingRunnable has already applied; fling resets it to 0.
	 */
	float scrollOffset = 0.0F;

	public ZoomImageView(Context context, int imageWidth, int imageHeight) {
		super(context);
		this.context = context;
		this.imageHeight = imageHeight;
		this.imageWidth = imageWidth;
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	private void centerImage(boolean horizontal) {
		if (bitmap == null) return;
		Matrix matrix = getDisplayMatrix();
		RectF rect = new RectF(0.0F, 0.0F, bitmap.getWidth(),
				bitmap.getHeight());
		matrix.mapRect(rect);

		float scaleHeight = rect.height();
		float scaleWidth = rect.width();

		float offsetX = 0.0F;
		float offsetY = 0.0F;

		int height = getHeight();
		if (scaleHeight < height) {
			// Example: view height 1000, scaled height 600 and top 50 give offsetY = 200 - 50 =
			// 150, leaving 200 px above and below the image.
			offsetY = (height - scaleHeight) / 2.0F - rect.top;
		} else if (rect.top > 0.0D) {
			// When the image is taller than the view, a gap at the top is closed by moving up, and
			// a gap at the bottom by moving down.
			offsetY = -rect.top;
		} else if (rect.bottom < height) {
			offsetY = getHeight() - rect.bottom;
		}

		// onDraw passes false while the scaled image is wider than the screen, so horizontal
		// position is then left uncorrected.
		if (horizontal) {
			int width = getWidth();
			if (scaleWidth < width) {
				offsetX = (width - scaleWidth) / 2.0F - rect.left;
			} else if (rect.left > 0.0D) {
				offsetX = -rect.left;
			} else if (rect.right < width) {
				offsetX = width - rect.right;
			}
		}

		translate(offsetX, offsetY);
	}

	private Matrix getDisplayMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	public final float getBaseScale() {
		return baseScale;
	}

	protected final void fling(float velocity) {
		scrollOffset = 0.0F;
		long startTime = System.currentTimeMillis();
		// FlingRunnable moves velocity/200 px per ms for 200 ms, so the total vertical move equals
		// velocity. For example, 1000 gives 5 px per ms and 1000 px in all.
		handler.post(new FlingRunnable(this, startTime, velocity / 200.0F));
	}

	public final void translate(float x, float y) {
		suppMatrix.postTranslate(x, y);
		setImageMatrix(getDisplayMatrix());
	}

	protected final void zoomTo(float scale, float focalX, float focalY) {
		// The clamp uses the minScale left by the previous getScale call, because getScale runs
		// after the clamp here.
		if (scale > maxScale)
			scale = maxScale;
		else if (scale < minScale) {
			scale = minScale;
		}

		// The scale is applied as a ratio of the current one. For example, a current scale of 2
		// and a target of 3 give a factor of 1.5 about the focal point.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focalX, focalY);
		setImageMatrix(getDisplayMatrix());
		centerImage(true);
	}

	public final int getImageWidth() {
		return imageWidth;
	}

	public final void animateZoom(float toScale, float x, float y) {
		float totalTime = 200F;
		float deltaScale = (toScale - getScale()) / totalTime;
		float currentScale = getScale();
		long startTime = System.currentTimeMillis();
		handler.post(new ZoomAnimRunnable(this, startTime, currentScale, deltaScale, x, y));
	}

	public final int getImageHeight() {
		return imageHeight;
	}

	public final float getScale() {
		suppMatrix.getValues(matrixValues);
		// Example: a 1080 px wide screen and a 2160 px wide image give a minScale of 0.25.
		minScale = ((float) ScreenUtil.getScreenWidth(context) / 2.0F / imageWidth);
		// Returns the x scale of suppMatrix only.
		return matrixValues[Matrix.MSCALE_X];
	}

	public final void recycleBitmap() {
		// A second call finds bitmap null and does nothing.
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	protected final void onDraw(Canvas canvas) {
		if (imageWidth * getScale() > ScreenUtil.getScreenWidth(context))
			centerImage(false);
		else {
			centerImage(true);
		}
		try {
			super.onDraw(canvas);
		} catch (Exception exception) {
			return;
		}
	}

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// startTracking makes isTracking() true in onKeyUp.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			event.startTracking();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag;
		// When Back is released while the scale is above 1, the view resets to scale 1 about its
		// center and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.isTracking()) && (!event.isCanceled())
				&& (getScale() > 1.0F)) {
			zoomTo(1.0F, getWidth() / 2.0F,
					getHeight() / 2.0F);
			flag = true;
		} else {
			flag = super.onKeyUp(keyCode, event);
		}
		return flag;
	}

	public final void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;
		// Fit-to-screen scale. For example, a 1080x1920 screen and a 2160x1440 image give min(0.5,
		// 1.33) = 0.5.
		baseScale = Math.min(ScreenUtil.getScreenWidth(context) / (float) imageWidth,
				ScreenUtil.getScreenHeight(context) / (float) imageHeight);
		zoomTo(baseScale, ScreenUtil.getScreenWidth(context) / 2,
				ScreenUtil.getScreenHeight(context) / 2);
		float moveWidth = imageWidth * getScale();
		float moveHeight = imageHeight * getScale();
		// Continuing the example: 2160*0.5 = 1080 leaves middleX at 0, and 1440*0.5 = 720 leaves
		// middleY at 1200, so the image moves down 600 px. A negative gap moves nothing.
		float middleX = ScreenUtil.getScreenWidth(context) - moveWidth;
		float middleY = ScreenUtil.getScreenHeight(context) - moveHeight;
		float y = 0.0F;
		float x = 0.0F;
		if (middleX > 0.0D) {
			x = middleX / 2.0F;
		}
		if (middleY > 0.0D) {
			y = middleY / 2.0F;
		}
		translate(x, y);
	}
}
