/*
 * Reads gallery touches using the down position, time and flags kept on ShowPicActivity. A down
 * records them, shows the arrow buttons and allows swipe-to-close only on the first image. A move
 * hides the arrows, and a drag beyond 50 pixels on both axes slides visible top and tip bars out.
 * On up, a tap within 50 pixels and 400 ms toggles the bars when no animation runs, and a quick
 * rightward swipe on the first image closes the activity. It returns false in every case, so the
 * gallery still handles each event.
 */
package com.torvero.news.ui.news.detail;

import android.view.MotionEvent;
import android.view.View;

import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.zpf.slowtime.R;

final class GalleryTouchListener implements View.OnTouchListener{
	
	final ShowPicActivity activity;
	
	GalleryTouchListener(ShowPicActivity activity){
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			activity.leftButton.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.VISIBLE);
			// Both offsets must be under 50 and the press shorter than 400 ms; the animating flag
			// stops a second toggle from starting mid-slide.
			if (Math.abs(activity.touchDownX - event.getX()) < 50 && Math.abs(activity.touchDownY - event.getY()) < 50
					&& System.currentTimeMillis() - activity.touchDownTime < 400 && !activity.animating) {
				if (activity.findViewById(R.id.top_part).getVisibility() == View.VISIBLE) {
					activity.findViewById(R.id.top_part).startAnimation(activity.topOutAnim);
					activity.findViewById(R.id.tip_part).startAnimation(activity.bottomOutAnim);
				} else {
					activity.findViewById(R.id.top_part).startAnimation(activity.topInAnim);
					activity.findViewById(R.id.tip_part).startAnimation(activity.bottomInAnim);
				}
			}
			// Example: with a screen width of 720, the finger must move right more than 180, stay
			// within 90 vertically and lift within 300 ms.
			if (event.getX() - activity.touchDownX > ScreenUtil.getScreenWidth(activity.context) / 4
					&& Math.abs(event.getY() - activity.touchDownY) < ScreenUtil.getScreenWidth(activity.context) / 8
					&& System.currentTimeMillis() - activity.touchDownTime < 300 && activity.swipeToFinish) {
				activity.finish();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (activity.gallery.getSelectedItemPosition() == 0) {
				activity.swipeToFinish = true;
			} else
				activity.swipeToFinish = false;
			activity.touchDownX = event.getX();
			activity.touchDownY = event.getY();
			activity.touchDownTime = System.currentTimeMillis();
			activity.leftButton.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_MOVE:
			activity.leftButton.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.GONE);
			if (Math.abs(activity.touchDownX - event.getX()) > 50
					&& Math.abs(activity.touchDownY - event.getY()) > 50) {
				LogUtil.error("可以隐藏", "===========>");
				if (activity.findViewById(R.id.top_part).getVisibility() == View.VISIBLE) {
					activity.findViewById(R.id.top_part).startAnimation(activity.topOutAnim);
					activity.findViewById(R.id.tip_part).startAnimation(activity.bottomOutAnim);
				}
			}
			break;
		}
		return false;
	}
}
