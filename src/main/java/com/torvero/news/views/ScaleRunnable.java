package com.torvero.news.views;

/**
 * Zooms to 1 + scaleSpeed * elapsed ms, with elapsed capped at duration (1 ms), and reposts itself
 * until then. For example, scaleSpeed 1.5 ends at 2.5.
 */
final class ScaleRunnable implements Runnable {

	final SlideShowView slideShow;
	private final float duration;
	private final long startTime;
	private final float pivotX;
	private final float pivotY;
	private final float scaleSpeed;

	ScaleRunnable(SlideShowView slideShow, long startTime, float paramFloat,
			float paramFloat3, float paramFloat4) {
		this.slideShow = slideShow;
		duration = 1.0F;
		this.startTime = startTime;
		this.scaleSpeed = paramFloat;
		this.pivotX = paramFloat3;
		this.pivotY = paramFloat4;
	}

	@Override
	public final void run() {
		if (slideShow.running) {
			long deltaTime = System.currentTimeMillis();
			float deltaMillis = Math.min(duration, deltaTime - startTime);
			slideShow.scaleAt(1.0F + scaleSpeed * deltaMillis, pivotX, pivotY);
			if (deltaMillis < duration) {
				slideShow.handler.post(this);
			}
		}
	}
}
