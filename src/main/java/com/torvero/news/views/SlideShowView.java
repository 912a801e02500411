/*
 * A full-screen ImageView that plays an image slideshow with background music. startSlideShow
 * places it in a container three screens each way and runs a timer task and an image loop on a
 * thread pool; their messages reach SlideShowHandler. For each image, showNextImage fades it in
 * and starts a random drift, then FadeCallback fades it out. The volatile running flag gates every
 * loop and animation: resume sets it, and pauseMusic and release clear it. The image is drawn with
 * baseMatrix followed by suppMatrix, and only suppMatrix is changed here.
 */
package com.torvero.news.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

public final class SlideShowView extends ImageView {

	public SlideShowView(Context context) {
		super(context);
		this.context = context;
		initConfig();
	}
	
	private SharedPreferences prefs;
	/**
	 * ImageLoopRunnable writes slowtime_position through this editor; initConfig replaces it on
	 * every call.
	 */
	SharedPreferences.Editor prefsEditor;

	private boolean firstTime;
	protected Bitmap currentBitmap;
	private int originalWidth;
	private int originalHeight;
	/**
	 * The fill scale computed in setImageBitmap and passed by both image paths to animateScale;
	 * when image and screen orientation differ it never goes down.
	 */
	float baseScale;
	private RelativeLayout container;
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	/**
	 * getDrawMatrix reuses this object on every call, so a matrix it returned is overwritten by
	 * the next call.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	int loopIndex;
	int position = -1;
	int imageView = -1;
	float maxScale = 100.0F;
	float minScale = 1.0F;
	/**
	 * Ten threads for the timer, image loop and music tasks; startSlideShow replaces the pool and
	 * release shuts it down with interrupts.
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
	/**
	 * The time in ms an image holds between fade-in and fade-out; both fade steps are posted
	 * delayTime + fadeDuration apart.
	 */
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
	/**
	 * ProgressTimerRunnable sets this when running starts and resets it to 0 while paused;
	 * SlideShowHandler measures elapsed time from it.
	 */
	public long startTime = 0L;
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Built in the field initializer, so it uses the Looper of the thread that constructs the
	 * view, and every message and posted runnable runs there.
	 */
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
		// Maps the bitmap bounds through the draw matrix and picks a shift for each axis. The
		// image is centred when it is smaller than the view; otherwise any gap at one edge is
		// closed. For example, a 400-tall image in an 800-tall view with top 0 gets dy = 200.
		if (currentBitmap != null) {
			Matrix matrix = getDrawMatrix();
			RectF rect = new RectF(0.0F, 0.0F,
					currentBitmap.getWidth(), currentBitmap.getHeight());
			matrix.mapRect(rect);

			float imageHeight = rect.height();
			float imageWidth = rect.width();

			float dx = 0.0F;
			float dy = 0.0F;

			int viewHeight = getHeight();
			if (imageHeight < viewHeight) {
				dy = (viewHeight - imageHeight) / 2.0F - rect.top;
			} else {
				if (rect.top > 0.0F) {
					dy = -rect.top;
				} else if (rect.bottom < viewHeight) {
					dy = getHeight() - rect.bottom;
				}
			}

			if (allowHorizontal) {
				int viewWidth = getWidth();
				if (imageWidth < viewWidth) {
					dx = (viewWidth - imageWidth) / 2.0F - rect.left;
				} else if (rect.left > 0.0F) {
					dx = -rect.left;
				} else if (rect.right < viewWidth) {
					dx = viewWidth - rect.right;
				}
			}

			// The shift is added to suppMatrix, so it builds on any drift or scale already
			// applied.
			translateMatrix(dx, dy);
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
		// Types 1–4 each pick one diagonal at 0.01 px per step; any other type leaves both at 0,
		// so the runnable only reposts.
		float dx = 0.0F;
		float dy = 0.0F;
		switch (type) {
		case 1:
			dx = -0.01F;
			dy = 0.01F;
			break;
		case 2:
			dx = 0.01F;
			dy = -0.01F;
			break;
		case 3:
			dx = -0.01F;
			dy = -0.01F;
			break;
		case 4:
			dx = 0.01F;
			dy = 0.01F;
			break;
		}
		// The drift lasts one cycle, 10000 ms by default, which is about 625 steps at 16 ms, or
		// roughly 6 px on each axis.
		float duration = 1.0F * cycleTime;
		long now = System.currentTimeMillis();
		try {
			handler.post(new TranslateRunnable(this, duration, now, dx, dy));
		} catch (Exception e) {
		}
	}

	final void showNextImage() {
		FadeCallback fadeCallback = new FadeCallback(this);

		try {
			// FadeAnimationListener sets the view to GONE after the fade-out.
			setVisibility(View.VISIBLE);

			AnimationSet animationSet = new AnimationSet(true);
			AlphaAnimation fadeIn = null;

			// The first image after startSlideShow(..., true) uses a constant alpha of 1, so it
			// appears at once; later images fade in from 0.
			if (firstTime) {
				firstTime = false;
				fadeIn = new AlphaAnimation(1.0F, 1.0F);
			} else {
				fadeIn = new AlphaAnimation(0.0F, 1.0F);
			}

			animationSet.addAnimation(fadeIn);
			fadeIn.setDuration(fadeDuration);
			startAnimation(animationSet);

			// The hide step is queued only while running, with fadeCallback passed on to
			// OuterHideRunnable.
			if (running) {
				handler.postDelayed(new OuterHideRunnable(this, fadeCallback),
						delayTime + fadeDuration);
			}
		} catch (Exception ex) {

		}

		// nextInt(4) + 1 gives 1–4, and each value maps to a different move type, so all four
		// diagonals are equally likely.
		int direction = this.random.nextInt(4) + 1;
		switch (direction) {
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

	private void initConfig() {
		// This runs at construction and again from setImageSize and setOrientation; each time it
		// reopens preferences, creates a new ImageCache and rereads the screen size.
		prefs = context.getSharedPreferences(ApiConstants.tempDirName, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		setScaleType(ScaleType.MATRIX);
		imageLoader = new ImageCache(context);
		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context);
		LogUtil.error("分辨率", "===========>" + screenWidth + "  " + screenHeight);
	}

	/**
	 * Reads only suppMatrix's X scale, so baseMatrix is left out and the scale is assumed to be
	 * uniform.
	 */
	private float getCurrentScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	private Matrix getDrawMatrix() {
		// Base comes first and then the supplementary matrix, so drift and zoom act on the
		// base-mapped image.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	public final void release() {
		// Interrupts the running tasks, which ends them.
		executor.shutdownNow();
		// With running false, the scale and drift runnables stop at their next run until resume is
		// called.
		running = false;
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			// A null player lets playMusic create a new one, and MusicPlayRunnable returns when it
			// finds the player null while paused.
			mediaPlayer = null;
		}
	}

	protected final void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getDrawMatrix());
	}

	/**
	 * The target is an absolute scale, clamped to minScale–maxScale (1–100) and turned into a
	 * factor on the current scale. For example, a current 2 and target 3 give a factor of 1.5
	 * about the pivot, and centerImage then pulls the image back into view.
	 */
	protected final void scaleAt(float scale, float pivotX,
			float pivotY) {
		if (scale > this.maxScale) {
			scale = this.maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}

		float factor = scale / getCurrentScale();
		suppMatrix.postScale(factor, factor, pivotX, pivotY);
		setImageMatrix(getDrawMatrix());
		centerImage(true);
	}

	public final void setOrientation(int orientation) {
		// The screen size is reread first, so the container and image sizes below use the new
		// dimensions.
		this.orientation = orientation;
		initConfig();
		if (container != null) {
			// Values other than portrait swap the container's sides.
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				container.setLayoutParams(new RelativeLayout.LayoutParams(
						screenWidth * 3, screenHeight * 3));
			} else {
				container.setLayoutParams(new RelativeLayout.LayoutParams(
						screenHeight * 3, screenWidth * 3));
			}
			// The view itself stays one screen in size.
			getLayoutParams().width = screenWidth;
			getLayoutParams().height = screenHeight;
			// These lines edit the params object set just above, so in both branches the container
			// ends up screenWidth*3 by screenHeight*3 at the reread sizes.
			container.getLayoutParams().width = screenWidth * 3;
			container.getLayoutParams().height = screenHeight * 3;
			container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		}
		if (currentBitmap != null) {
			int width = screenWidth * 2;
			// Two screens wide at the bitmap's aspect ratio: a 1440x900 bitmap on a 720 screen
			// gives 1440x900.
			setImageSize(width, width * currentBitmap.getHeight()
					/ currentBitmap.getWidth());
		}
	}

	/**
	 * 记录图片尺寸并重新读取屏幕配置
	 */
	public final void setImageSize(int width, int height) {
		// Set this before setImageBitmap, which computes baseScale and the centring offset from
		// these values.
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
		// The listeners and firstTime are replaced on every call, and the next showNextImage reads
		// firstTime.
		this.imageDir = imageDir;
		this.container = container;
		this.firstTime = firstTime;
		this.progressListener = progressListener;
		this.imageCompleteListener = imageCompleteListener;
		try {
			// Removing the view before adding it again lets this be called repeatedly on the same
			// container without adding the view twice.
			this.container.removeView(this);
			// The previous timer and image loop end; the music goes on.
			if (timerTask != null) {
				timerTask.cancel(true);
			}
			if (loopTask != null) {
				loopTask.cancel(true);
			}
			// shutdown lets a running music task continue in the old pool while new tasks go to
			// the new one.
			executor.shutdown();
			executor = Executors.newFixedThreadPool(10);
			setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
					screenHeight));
			// The container is three screens each way, at the top and centred horizontally,
			// which leaves room for zoom and drift.
			this.container
					.setLayoutParams(new RelativeLayout.LayoutParams(
							screenWidth * 3, screenHeight * 3));
			this.container.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			this.container.addView(this);

			try {
				// The timer starts even when imageList is null; position becomes the loop's start
				// index, where -1 means the first image.
				timerTask = executor.submit(new ProgressTimerRunnable(this));
			} catch (Exception e) {
			}
			if (imageList != null) {
				loopTask = executor.submit(new ImageLoopRunnable(this, position, imageList));
			}
		} catch (Exception e) {

		}
	}

	public final void playMusic(ArrayList musicList) {
		// A null list does nothing; each call submits another task, and all tasks share the one
		// player.
		if (musicList != null) {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			executor.execute(new MusicPlayRunnable(this, musicList));
		}
	}

	public final void pauseMusic() {
		// Clearing running pauses every loop and animation, not only the music.
		running = false;
		if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
			mediaPlayer.pause();
		}
	}

	/**
	 * 
	 * @param scale
	 * @param pivotX
	 * @param pivotY
	 *            缩放
	 */
	public final void animateScale(float scale, float pivotX, float pivotY) {
		LogUtil.error("当前尺寸", "===========>" + getCurrentScale());
		LogUtil.error("缩放尺寸", "===========>" + 1.0F);
		LogUtil.error("需要缩放尺寸", "===========>" + scale);

		// scale is passed as ScaleRunnable's speed, so the final scale is 1 + scale; for example,
		// baseScale 1.42 gives 2.42 before scaleAt clamps it.
		long now = System.currentTimeMillis();
		try {
			handler.post(new ScaleRunnable(this, now, scale, pivotX, pivotY));
		} catch (Exception e) {
		}
	}

	public final void resume() {
		// Without a player, only the running flag is set.
		running = true;
		if (mediaPlayer != null) {
			mediaPlayer.start();
			return;
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// When the scaled image is wider than the screen, only the vertical axis is re-centred so
		// the horizontal drift stays visible; otherwise both axes are centred.
		if (originalWidth * getCurrentScale() > ScreenUtil.getScreenWidth(context)) {
			centerImage(false);
		} else {
			centerImage(true);
		}
		// An exception from ImageView's drawing is caught, leaving that frame as far as it got.
		try {
			super.onDraw(canvas);
			return;
		} catch (Exception e) {
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Tracking starts on the first press so that onKeyUp can recognise a complete press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			event.startTracking();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		// A tracked, uncancelled back press on a zoomed image resets the scale to 1 at the view
		// centre and consumes the key; anything else gets the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.isTracking())
				&& (!event.isCanceled()) && (getCurrentScale() > 1.0F)) {
			LogUtil.error("偷偷地", "============1.0");
			scaleAt(1.0F, getWidth() / 2.0F, getHeight() / 2.0F);
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	public final void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		currentBitmap = bitmap;
		LogUtil.error("原图", "===========>" + originalWidth + " * "
				+ originalHeight);
		float imageLong = 0.0F;
		float imageShort = 0.0F;

		boolean imageLandscape = false;

		// Orientation comes from the size recorded by setImageSize, and equal sides count as
		// portrait.
		if (originalWidth > originalHeight) {
			LogUtil.error("宽图", "===========>");
			imageLandscape = true;
			imageLong = originalWidth;
			imageShort = originalHeight;
		} else {
			LogUtil.error("竖图", "===========>");
			imageLandscape = false;
			imageLong = originalHeight;
			imageShort = originalWidth;
		}
		float screenLong = 0.0F;
		float screenShort = 0.0F;

		boolean screenLandscape = false;
		// A square screen counts as portrait here.
		if (ScreenUtil.getScreenWidth(context) > ScreenUtil
				.getScreenHeight(getContext())) {
			LogUtil.error("横屏", "===========>");
			screenLandscape = true;
			screenLong = ScreenUtil.getScreenWidth(context);
			screenShort = ScreenUtil.getScreenHeight(getContext());
		} else {
			LogUtil.error("竖屏", "===========>");
			screenLandscape = false;
			screenLong = ScreenUtil.getScreenHeight(context);
			screenShort = ScreenUtil.getScreenWidth(getContext());
		}

		float shortOverLong = (float) (screenShort * 0.1D / (imageLong * 0.1D));
		float longOverShort = (float) (screenLong * 0.1D / (imageShort * 0.1D));
		// When orientations match, baseScale is the larger of long/long and short/short, so the
		// image covers the screen on both axes; for example, 1440x900 on 1280x720 gives max(0.889,
		// 0.8) = 0.889.
		if (imageLandscape && screenLandscape || !imageLandscape && !screenLandscape) {
			float longOverLong = (float) (screenLong * 0.1D / (imageLong * 0.1D));
			float shortOverShort = (float) (screenShort * 0.1D / (imageShort * 0.1D));
			LogUtil.error("尺寸", "===========>" + longOverLong + "   " + shortOverShort);
			if (shortOverShort > longOverLong) {
				baseScale = shortOverShort;
			} else {
				baseScale = longOverLong;
			}
		} else {
			// 方向不一致时取较大的比例,且不小于之前的缩放
			if (!(shortOverLong > longOverShort)) {
				// Example: a 1440x900 image on a 720x1280 screen compares 720/1440 = 0.5 with
				// 1280/900 ≈ 1.42 and keeps 1.42.
				shortOverLong = longOverShort;
			}
			if (!(baseScale > shortOverLong)) {
				baseScale = shortOverLong;
			}
		}

		LogUtil.error("缩放尺寸", "===========>" + baseScale);

		// The offset centres an image smaller than the screen and is 0 otherwise. It uses the
		// current suppMatrix scale, not baseScale; for example, 600 wide at scale 1 on a 720
		// screen gives offsetX 60.
		float scaledWidth = originalWidth * getCurrentScale();
		float scaledHeight = originalHeight * getCurrentScale();
		float offsetX = ScreenUtil.getScreenWidth(context) - scaledWidth;
		float offsetY = ScreenUtil.getScreenHeight(context) - scaledHeight;
		if (offsetX > 0.0F) {
			offsetX /= 2.0F;
		} else {
			offsetX = 0.0F;
		}
		if (offsetY > 0.0F) {
			offsetY /= 2.0F;
		} else {
			offsetY = 0.0F;
		}
		translateMatrix(offsetX, offsetY);
		setImageMatrix(getDrawMatrix());
	}
}
