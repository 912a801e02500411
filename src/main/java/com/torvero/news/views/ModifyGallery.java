/*
 * A Gallery that lets the selected page's image pan and pinch-zoom before the gallery itself
 * moves. Every touch first goes to a GestureDetector wired to GalleryGestureListener. onTouchEvent
 * then compares the finger spread with the scale captured on ACTION_DOWN. onScroll decides whether
 * a drag pans an enlarged ZoomImageView or scrolls the gallery. Both read the selected page's
 * ZoomImageView, which stays null until that page's bitmap has loaded; onFling returns false
 * without calling Gallery's version, so the gallery's own fling is skipped.
 */
package com.torvero.news.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.android.torvero.app.util.ScreenUtil;

/**
 * 自定义Gallery控件
 */
public class ModifyGallery extends Gallery {

	private GestureDetector gestureDetector;
	private float pinchStartDistance;
	private float startScale;
	ZoomImageView currentImage;
	Context context;

	public ModifyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(new GalleryGestureListener(this));
	}

	public ModifyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		gestureDetector = new GestureDetector(new GalleryGestureListener(this));
	}

	public ModifyGallery(Context context) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(new GalleryGestureListener(this));
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The cast requires every gallery child to be a GalleryImageItem.
		GalleryImageItem imageItem = (GalleryImageItem) getSelectedView();
		if (imageItem != null) {
			ZoomImageView zoomImage = imageItem.getZoomImage();
			if (zoomImage != null) {
				currentImage = zoomImage;

				float[] values = new float[9];
				currentImage.getImageMatrix().getValues(values);
				// The horizontal translation is the image's left edge on screen.
				float x = values[Matrix.MTRANS_X];
				float realImageWidth = currentImage.getScale() * currentImage.getImageWidth();
				float realImageHeight = currentImage.getScale() * currentImage.getImageHeight();
				// Panning only happens while the scaled image is larger than the screen in width
				// or height; an image that fits always scrolls the gallery.
				if ((int) realImageWidth > ScreenUtil.getScreenWidth(context)
						|| (int) realImageHeight > ScreenUtil.getScreenHeight(context)) {
					Rect rect = new Rect();
					currentImage.getGlobalVisibleRect(rect);
					// When dragging left, the gallery scrolls while the image's left edge is still
					// right of the screen start. Otherwise the image pans until its right edge, x
					// plus scaled width, reaches the screen width: width 1440 at x -500 on a 720
					// screen gives 940, so it pans.
					if (distanceX > 0) { // 向左滑动
						if (rect.left > 0) {
							super.onScroll(e1, e2, distanceX, distanceY);
						} else {
							if (realImageWidth + x > ScreenUtil.getScreenWidth(context))
								currentImage.translate(-distanceX, -distanceY);
							else
								super.onScroll(e1, e2, distanceX, distanceY);
						}
					} else if (distanceX < 0) { // 向右滑动
						// When dragging right, the image pans while its left edge is off screen,
						// with x below zero, and then hands over to the gallery.
						if (rect.right == 0)
							super.onScroll(e1, e2, distanceX, distanceY);
						else {
							if (x < 0) {
								currentImage.translate(-distanceX, -distanceY);
								return false;
							} else
								super.onScroll(e1, e2, distanceX, distanceY);
						}
					}
					return false;
				}
			}
		}
		// Reached when there is no selected page, no loaded image, or an image that fits the
		// screen.
		super.onScroll(e1, e2, distanceX, distanceY);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gestureDetector.onTouchEvent(event);

		ZoomImageView zoomImage;
		GalleryImageItem selectedView = (GalleryImageItem) getSelectedView();
		if (selectedView != null) {
			zoomImage = selectedView.getZoomImage();
			if (zoomImage != null) {
				currentImage = zoomImage;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Resetting the start distance makes the first two-finger move record a
					// baseline instead of zooming.
					pinchStartDistance = 0;
					startScale = currentImage.getScale();
					break;
				case MotionEvent.ACTION_MOVE:
					// Only moves with exactly two pointers zoom; other pointer counts leave the
					// scale alone.
					if (event.getPointerCount() == 2) {
						float x1 = event.getX(0) - event.getX(1);
						float y1 = event.getY(0) - event.getY(1);
						float distance = (float) Math.sqrt(x1 * x1 + y1 * y1);
						if (pinchStartDistance == 0)
							pinchStartDistance = distance;
						else {
							// The new scale is the starting scale times the spread ratio: a spread
							// of 200 then 300 at scale 1.0 zooms to 1.5. x1 + getX(1) equals
							// pointer 0's x, so the zoom centres on the first finger.
							currentImage.zoomTo(startScale * (distance / pinchStartDistance), x1 + event.getX(1), y1 + event.getY(1));
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					currentImage = zoomImage;
					float realWidth = currentImage.getScale() * currentImage.getImageWidth();
					float realHeight = currentImage.getScale() * currentImage.getImageHeight();
					if ((int) realWidth > ScreenUtil.getScreenWidth(context) || (int) realHeight > ScreenUtil.getScreenHeight(context)) {
						float[] values = new float[9];
						currentImage.getImageMatrix().getValues(values);
						// A positive vertical translation means the top edge sits below the view
						// top, and the negated gap is passed to fling.
						float transY = values[Matrix.MTRANS_Y];
						if (transY > 0)
							currentImage.fling(-transY);
					}
					break;
				}
			}
		}
		// The gallery still handles every event after the zoom handling above.
		return super.onTouchEvent(event);
	}

}
