package com.torvero.news.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Slide show view: each image fades in, drifts and zooms through suppMatrix on top of baseMatrix.
 * Pool threads pace the images, the elapsed-time tick and the music, and post their work back
 * through handler.
 */
public final class SlideShowView extends ImageView {

	public SlideShowView(Context context2) {
		super(context2);
		this.context = context2;
		initConfig();
	}
	
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	private boolean firstTime;
	protected Bitmap currentBitmap;
	private int originalWidth;
	private int originalHeight;
	float baseScale;
	private RelativeLayout container;
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	int loopIndex;
	int position = -1;
	int imageView = -1;
	float maxScale = 100.0F;
	float minScale = 1.0F;
	/**
	 * Replaced in startSlideShow and shut down in release. Ten threads let the image loop, the
	 * timer and the music task run at the same time.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(10);
	/** The timer and image loop of the last startSlideShow, cancelled by the next one. */
	private Future timerTask;
	private Future loopTask;
	/**
	 * Every runnable checks this flag. Clearing it pauses the animations and loops but does not
	 * end their threads; release interrupts them, which ends them.
	 */
	volatile boolean running = true;
	public int delayTime = 1000;
	public int fadeDuration = 4000;
	// 定时器重新定位
	public int cycleTime = delayTime * 2 + fadeDuration * 2;
	int screenWidth = 0;
	int screenHeight = 0;
	private Random random = new Random();
	String imageDir = "";
	public String currentImagePath = "";
	public String currentMusicPath = "";
	public long startTime = 0L;
	private int orientation = 1;
	protected Handler handler = new SlideShowHandler(this);

	float zoom = 0.0F;

	MediaPlayer mediaPlayer;
	ImageCache imageLoader;
	TimeListener progressListener;
	ResultListener imageCompleteListener;
	Context context;

	/**
	 * 调整Imageview的位置
	 * 
	 * @param allowHorizontal
	 *            是否允许平移
	 */
	private void centerImage(boolean allowHorizontal) {
		if (currentBitmap != null) {
			Matrix localMatrix = getDrawMatrix();
			RectF localRectF1 = new RectF(0.0F, 0.0F,
					currentBitmap.getWidth(), currentBitmap.getHeight());
			localMatrix.mapRect(localRectF1);

			float f3 = localRectF1.height();
			float f4 = localRectF1.width();

			float f1 = 0.0F;
			float f2 = 0.0F;

			int j = getHeight();
			// If the image is smaller than the view it is centered. Otherwise the nearer edge is
			// pulled back so no gap shows at the top or bottom.
			if (f3 < j) {
				f2 = (j - f3) / 2.0F - localRectF1.top;
			} else {
				if (localRectF1.top > 0.0F) {
					f2 = -localRectF1.top;
				} else if (localRectF1.bottom < j) {
					f2 = getHeight() - localRectF1.bottom;
				}
			}

			// When false, the horizontal position is left alone so the drift can pan across a wide
			// image.
			if (allowHorizontal) {
				int i = getWidth();
				if (f4 < i) {
					f1 = (i - f4) / 2.0F - localRectF1.left;
				} else if (localRectF1.left > 0.0F) {
					f1 = -localRectF1.left;
				} else if (localRectF1.right < i) {
					f1 = i - localRectF1.right;
				}
			}

			translateMatrix(f1, f2);
			setImageMatrix(getDrawMatrix());
		}
	}

	private void translateMatrix(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getDrawMatrix());
	}

	/**
	 * 
	 * @param type
	 *            平移方向(1-4),其它值不平移
	 */
	private void startMoveAnimation(int type) {
		float f1 = 0.0F;
		float f2 = 0.0F;
		switch (type) {
		case 1:
			f1 = -0.01F;
			f2 = 0.01F;
			break;
		case 2:
			f1 = 0.01F;
			f2 = -0.01F;
			break;
		case 3:
			f1 = -0.01F;
			f2 = -0.01F;
			break;
		case 4:
			f1 = 0.01F;
			f2 = 0.01F;
			break;
		}
		// Runs for one cycleTime in ms. Every frame shifts 0.01 px per axis, so the total drift
		// depends on the frame count rather than on time.
		float f3 = 1.0F * cycleTime;
		long lTime = System.currentTimeMillis();
		try {
			handler.post(new TranslateRunnable(this, f3, lTime, f1, f2));
		} catch (Exception e) {
		}
	}

	final void showNextImage() {
		FadeCallback fadeCallback = new FadeCallback(this);

		try {
			// 0 is View.VISIBLE. FadeAnimationListener sets the view to 8 (GONE) after the
			// fade-out.
			setVisibility(0);

			AnimationSet animationSet = new AnimationSet(true);
			AlphaAnimation localAlphaAnimation1 = new AlphaAnimation(0.0F, 1.0F);
			AlphaAnimation localAlphaAnimation2 = null;

			if (firstTime) {
				firstTime = false;
				localAlphaAnimation2 = new AlphaAnimation(1.0F, 1.0F);
			} else {
				localAlphaAnimation2 = new AlphaAnimation(0.0F, 1.0F);
			}

			animationSet.addAnimation(localAlphaAnimation2);
			localAlphaAnimation2.setDuration(fadeDuration);
			startAnimation(animationSet);

			if (running) {
				handler.postDelayed(new OuterHideRunnable(this, fadeCallback),
						delayTime + fadeDuration);
			}
		} catch (Exception ex) {

		}

		// nextInt(4)+1 gives 1..4, and each value maps to one diagonal drift direction.
		int nRandom = this.random.nextInt(4) + 1;
		switch (nRandom) {
		case 1:
			startMoveAnimation(4);
			break;
		case 2:
			startMoveAnimation(3);
			break;
		case 3:
			startMoveAnimation(1);
			break;
		case 4:
			startMoveAnimation(2);
			break;

		}
	}

	/**
	 * Rereads the screen size, so calls made after a rotation see the new dimensions. It also
	 * creates a new preferences editor.
	 */
	private void initConfig() {
		prefs = context.getSharedPreferences(ApiConstants.tempDirName, 0);
		prefsEditor = prefs.edit();
		setScaleType(ScaleType.MATRIX);
		imageLoader = new ImageCache(context);
		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context);
		LogUtil.error("分辨率", "===========>" + screenWidth + "  " + screenHeight);
	}

	/**
	 * Reads only the X scale of suppMatrix; baseMatrix is not included.
	 */
	private float getCurrentScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * One Matrix is reused, so the result is overwritten on the next call.
	 */
	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	public final void release() {
		// Interrupts the running tasks, which ends them.
		executor.shutdownNow();
		running = false;
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	protected final void postTranslate(float paramFloat1, float paramFloat2) {
		suppMatrix.postTranslate(paramFloat1, paramFloat2);
		setImageMatrix(getDrawMatrix());
	}

	/**
	 * Sets an absolute scale, clamped to minScale..maxScale (1..100), by scaling relative to the
	 * current scale. For example, current 2 and target 3 give a factor of 1.5 around the pivot.
	 * The image is recentered afterwards.
	 */
	protected final void scaleAt(float scale, float paramFloat2,
			float paramFloat3) {
		if (scale > this.maxScale) {
			scale = this.maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}

		float f2 = scale / getCurrentScale();
		suppMatrix.postScale(f2, f2, paramFloat2, paramFloat3);
		setImageMatrix(getDrawMatrix());
		centerImage(true);
	}

	public final void setOrientation(int paramInt) {
		this.orientation = paramInt;
		initConfig();
		if (container != null) {
			// 1 means portrait here. Other values swap the container's sides.
			if (paramInt == 1) {
				container.setLayoutParams(new RelativeLayout.LayoutParams(
						screenWidth * 3, screenHeight * 3));
			} else {
				container.setLayoutParams(new RelativeLayout.LayoutParams(
						screenHeight * 3, screenWidth * 3));
			}
			getLayoutParams().width = screenWidth;
			getLayoutParams().height = screenHeight;
			container.getLayoutParams().width = screenWidth * 3;
			container.getLayoutParams().height = screenHeight * 3;
			container.setGravity(49);
		}
		if (currentBitmap != null) {
			int i = screenWidth * 2;
			// Two screens wide at the bitmap's aspect ratio: a 1440x900 bitmap on a 720 screen
			// gives 1440x900.
			setImageSize(i, i * currentBitmap.getHeight()
					/ currentBitmap.getWidth());
		}
	}

	/**
	 * 记录图片尺寸并重新读取屏幕配置
	 */
	public final void setImageSize(int width, int height) {
		originalHeight = height;
		originalWidth = width;
		initConfig();
	}

	/**
	 * 指定文件目录来源
	 * 
	 * @param imageDir
	 * @param container
	 * @param imageList
	 * @param position
	 * @param progressListener
	 * @param imageCompleteListener
	 * @param firstTime
	 */
	public final void startSlideShow(String imageDir, RelativeLayout container,
			ArrayList imageList, int position,
			TimeListener progressListener,
			ResultListener imageCompleteListener, boolean firstTime) {
		this.imageDir = imageDir;
		this.container = container;
		this.firstTime = firstTime;
		this.progressListener = progressListener;
		this.imageCompleteListener = imageCompleteListener;
		try {
			// Removing the view first lets a repeated call add it again without the
			// already-has-a-parent exception.
			this.container.removeView(this);
			// The previous timer and image loop end; the music goes on.
			if (timerTask != null) {
				timerTask.cancel(true);
			}
			if (loopTask != null) {
				loopTask.cancel(true);
			}
			executor.shutdown();
			// A shut-down executor rejects new tasks, so a fresh pool is created.
			executor = Executors.newFixedThreadPool(10);
			setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
					screenHeight));
			// The container is three screens each way with gravity 49 (TOP | CENTER_HORIZONTAL),
			// which leaves room for zoom and drift.
			this.container
					.setLayoutParams(new RelativeLayout.LayoutParams(
							screenWidth * 3, screenHeight * 3));
			this.container.setGravity(49);
			this.container.addView(this);

			try {
				timerTask = executor.submit(new ProgressTimerRunnable(this));
			} catch (Exception localException) {
			}
			// Without an image list, only the timer runs.
			if (imageList != null) {
				loopTask = executor.submit(new ImageLoopRunnable(this, position, imageList));
			}
		} catch (Exception localException) {

		}
	}

	/**
	 * The player is created once and reused. A null list does nothing.
	 */
	public final void playMusic(ArrayList paramArrayList) {
		if (paramArrayList != null) {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			executor.execute(new MusicPlayRunnable(this, paramArrayList));
		}
	}

	public final void pauseMusic() {
		// Also clears running, which pauses the animations and the timer.
		running = false;
		if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
			mediaPlayer.pause();
		}
	}

	/**
	 * 
	 * @param paramInt
	 * @param pivotX
	 * @param pivotY
	 *            缩放
	 */
	public final void animateScale(float paramInt, float pivotX, float pivotY) {
		float f2 = paramInt / 1.0F;
		LogUtil.error("当前尺寸", "===========>" + getCurrentScale());
		LogUtil.error("缩放尺寸", "===========>" + 1.0F);
		LogUtil.error("需要缩放尺寸", "===========>" + paramInt);

		long lTime = System.currentTimeMillis();
		try {
			handler.post(new ScaleRunnable(this, lTime, f2, pivotX, pivotY));
		} catch (Exception localException) {
		}
	}

	public final void resume() {
		// No image or drift is posted here; the loops resume on their next check of running.
		running = true;
		if (mediaPlayer != null) {
			mediaPlayer.start();
			return;
		}
	}

	@Override
	protected final void onDraw(Canvas paramCanvas) {
		// An image wider than the screen is centered only vertically, so each draw does not undo
		// the horizontal drift.
		if (originalWidth * getCurrentScale() > ScreenUtil.getScreenWidth(context)) {
			centerImage(false);
		} else {
			centerImage(true);
		}
		try {
			super.onDraw(paramCanvas);
			return;
		} catch (Exception localException) {
		}
	}

	@Override
	public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		// 4 is KEYCODE_BACK. Tracking starts on the first press so that onKeyUp can recognise a
		// complete press.
		if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
			paramKeyEvent.startTracking();
		} else {
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bool;
	}

	@Override
	public final boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		// Back while zoomed in resets the scale to 1 around the view center and consumes the key.
		if ((paramInt == 4) && (paramKeyEvent.isTracking())
				&& (!paramKeyEvent.isCanceled()) && (getCurrentScale() > 1.0F)) {
			LogUtil.error("偷偷地", "============1.0");
			scaleAt(1.0F, getWidth() / 2.0F, getHeight() / 2.0F);
		} else {
			bool = super.onKeyUp(paramInt, paramKeyEvent);
		}
		return bool;
	}

	@Override
	public final void setImageBitmap(Bitmap bitmap) {
		// setImageSize must run before this, because baseScale is computed from originalWidth and
		// originalHeight.
		super.setImageBitmap(bitmap);
		currentBitmap = bitmap;
		LogUtil.error("原图", "===========>" + originalWidth + " * "
				+ originalHeight);
		float f1 = 0.0F;
		float f2 = 0.0F;

		boolean bHorizontal = false;

		if (originalWidth > originalHeight) {
			LogUtil.error("宽图", "===========>");
			bHorizontal = true;
			f1 = originalWidth;
			f2 = originalHeight;
		} else {
			LogUtil.error("竖图", "===========>");
			bHorizontal = false;
			f1 = originalHeight;
			f2 = originalWidth;
		}
		float f3 = 0.0F;
		float f4 = 0.0F;

		boolean bHorizontal1 = false;
		if (ScreenUtil.getScreenWidth(context) > ScreenUtil
				.getScreenHeight(getContext())) {
			LogUtil.error("横屏", "===========>");
			bHorizontal1 = true;
			f3 = ScreenUtil.getScreenWidth(context);
			f4 = ScreenUtil.getScreenHeight(getContext());
		} else {
			LogUtil.error("竖屏", "===========>");
			bHorizontal1 = false;
			f3 = ScreenUtil.getScreenHeight(context);
			f4 = ScreenUtil.getScreenWidth(getContext());
		}

		// The 0.1 factors cancel, so each value is a screen side over an image side.
		float Scale1 = (float) (f4 * 0.1D / (f1 * 0.1D));
		float Scale2 = (float) (f3 * 0.1D / (f2 * 0.1D));
		// With matching orientations, the larger of long/long and short/short is used so the image
		// covers the screen. For example, a 1280x720 screen and a 2560x1080 image give 0.5 and
		// 0.667, so 0.667 is used.
		if (bHorizontal && bHorizontal1 || !bHorizontal && !bHorizontal1) {
			float temp1 = (float) (f3 * 0.1D / (f1 * 0.1D));
			float temp2 = (float) (f4 * 0.1D / (f2 * 0.1D));
			LogUtil.error("尺寸", "===========>" + temp1 + "   " + temp2);
			if (temp2 > temp1) {
				baseScale = temp2;
			} else {
				baseScale = temp1;
			}
		} else {
			// 方向不一致时取较大的比例,且不小于之前的缩放
			if (!(Scale1 > Scale2)) {
				Scale1 = Scale2;
			}
			if (!(baseScale > Scale1)) {
				baseScale = Scale1;
			}
		}

		LogUtil.error("缩放尺寸", "===========>" + baseScale);

		// Offsets use the current suppMatrix scale, not baseScale. Each axis is centered only when
		// the image is smaller than the screen.
		float f7 = originalWidth * getCurrentScale();
		float f8 = originalHeight * getCurrentScale();
		float f5 = ScreenUtil.getScreenWidth(context) - f7;
		float f6 = ScreenUtil.getScreenHeight(context) - f8;
		if (f5 > 0.0F) {
			f5 /= 2.0F;
		} else {
			f5 = 0.0F;
		}
		if (f6 > 0.0F) {
			f6 /= 2.0F;
		} else {
			f6 = 0.0F;
		}
		// The translation is added to suppMatrix, so it accumulates with earlier moves.
		translateMatrix(f5, f6);
		setImageMatrix(getDrawMatrix());
	}
}
