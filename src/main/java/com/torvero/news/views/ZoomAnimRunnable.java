/*
 * One frame of a 200 ms zoom. Each run sets the scale linearly from the elapsed time and reposts
 * itself on the owner's handler until the time is used up.
 */
package com.torvero.news.views;

import com.android.torvero.app.util.LogUtil;

final class ZoomAnimRunnable implements Runnable {

	final ZoomImageView owner;
	private final long startTime;
	private final float startScale;
	private final float deltaScale;
	private final float focusX;
	private final float focusY;
	private final float duration;
	
	ZoomAnimRunnable(ZoomImageView owner, long startTime, float current, float deltaScale, float focusX, float focusY) {
		this.owner = owner;
		duration = 200F;
		this.startTime = startTime;
		startScale = current;
		this.deltaScale = deltaScale;
		this.focusX = focusX;
		this.focusY = focusY;
	}
	
	public final void run() {
		long time = System.currentTimeMillis();
		float elapsed = Math.min(duration, time - startTime);
		// Example: from 1.0 to 2.0, deltaScale is 0.005 per ms, so 100 ms gives 1.5 and the capped
		// 200 ms gives exactly 2.0. zoomTo still clamps the value.
		float newScale = startScale + deltaScale * elapsed;
		LogUtil.error("缩放ing", "===========>" + newScale);
		owner.zoomTo(newScale, focusX, focusY);
		if (elapsed < duration) {
			owner.handler.post(this);
		}
	}
}
