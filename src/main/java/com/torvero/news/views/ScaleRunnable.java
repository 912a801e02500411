/*
 * Scales the slideshow on the handler's thread. Each run sets the scale to 1 + scaleSpeed ×
 * elapsed ms, with elapsed capped at duration, and reposts itself until the cap is reached.
 */
package com.torvero.news.views;

final class ScaleRunnable implements Runnable {

	final SlideShowView slideShow;
	private final float duration;
	private final long startTime;
	private final float pivotX;
	private final float pivotY;
	private final float scaleSpeed;

	ScaleRunnable(SlideShowView slideShow, long startTime, float scaleSpeed,
			float pivotX, float pivotY) {
		this.slideShow = slideShow;
		// Duration is 1 ms, so any run at least 1 ms after startTime reaches the final scale 1 +
		// scaleSpeed; for example, baseScale 0.5 gives 1.5, which scaleAt then clamps to 1–100.
		duration = 1.0F;
		this.startTime = startTime;
		this.scaleSpeed = scaleSpeed;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	@Override
	public final void run() {
		if (slideShow.running) {
			long now = System.currentTimeMillis();
			float deltaMillis = Math.min(duration, now - startTime);
			slideShow.scaleAt(1.0F + scaleSpeed * deltaMillis, pivotX, pivotY);
			if (deltaMillis < duration) {
				slideShow.handler.post(this);
			}
		}
	}
}
