/*
 * A Gallery that turns off fling scrolling while leaving normal dragging to Gallery. The
 * two-argument constructor, which layout inflation uses, also builds a GestureDetector whose
 * listener returns false for every gesture. onTouchEvent feeds each event to that detector when it
 * exists, but always returns Gallery's own result.
 */
package com.torvero.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Gallery;

public class AdGallery extends Gallery {
	private Context context; 
	private GestureDetector gestureDetector;
	
	/**
	 * Returning false without calling super skips Gallery's fling handling, so a fling does not
	 * carry the gallery on by momentum.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
			return false; 
	}
  
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	public AdGallery(Context context) {
	 super(context);
	 this.context = context; 
	}
	 
	public AdGallery(Context context, AttributeSet attrs, int defStyle) {
	 super(context, attrs, defStyle);
	 this.context = context; 
	}

	/**
	 * Only this constructor creates gestureDetector. The others leave it null, which onTouchEvent
	 * checks for.
	 */
	public AdGallery(Context context, AttributeSet attrs) {
	 super(context, attrs);
	 this.context = context;
	
	 //产生以一个GestureDetector 实例用于探测滑动手势
	 gestureDetector = new GestureDetector(new AdGalleryGestureListener());
	} 
	
	/**
	 * 自定义GestureListener 的实现.
	 */
	private class AdGalleryGestureListener implements GestureDetector.OnGestureListener {
		public boolean onDown(MotionEvent e) {
      return false;
		} 

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		  return false;
		} 

		public void onLongPress(MotionEvent e) {
    } 

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		  return false;
		} 

		public void onShowPress(MotionEvent e) {
		}

		public boolean onSingleTapUp(MotionEvent e) {
		  return false; 
		} 
	}

	/**
	 * The detector's return value is dropped, and the result comes from Gallery alone.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	 //事件传递到GestureDetector控制
	 if (gestureDetector != null) {
	  gestureDetector.onTouchEvent(event);
	 }
	 return super.onTouchEvent(event);
	}
}
