package com.torvero.news.views;

/**
 * Shifts by deltaX and deltaY on every run and reposts every frame until duration ms after
 * startTime.
 */
final class TranslateRunnable implements Runnable {

	final SlideShowView slideShow;
	private final float duration;
	private final long startTime;
	private final float deltaX;
	private final float deltaY;

	TranslateRunnable(SlideShowView slideShow, float paramFloat1, long startTime,
			float paramFloat4, float paramFloat5) {
		this.slideShow = slideShow;
		this.duration = paramFloat1;
		this.startTime = startTime;
		this.deltaX = paramFloat4;
		this.deltaY = paramFloat5;
	}

	@Override
	public final void run() {
		// Clearing running stops the drift without a final repost.
		if (slideShow.running) {
			long deltaTime = System.currentTimeMillis();
			float deltaMillis = Math.min(duration, deltaTime - startTime);
			slideShow.postTranslate(deltaX, deltaY);
			// About one frame apart, so the drift does not hold the UI thread.
			if (deltaMillis < duration) {
				slideShow.handler.postDelayed(this, 16);
			}
		}
	}
}
