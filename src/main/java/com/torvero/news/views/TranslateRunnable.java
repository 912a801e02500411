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

	TranslateRunnable(SlideShowView slideShow, float duration, long startTime,
			float deltaX, float deltaY) {
		this.slideShow = slideShow;
		this.duration = duration;
		this.startTime = startTime;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	@Override
	public final void run() {
		// Clearing running stops the drift without a final repost.
		if (slideShow.running) {
			long now = System.currentTimeMillis();
			float deltaMillis = Math.min(duration, now - startTime);
			slideShow.postTranslate(deltaX, deltaY);
			// About one frame apart, so the drift does not hold the UI thread.
			if (deltaMillis < duration) {
				slideShow.handler.postDelayed(this, 16);
			}
		}
	}
}
