package com.torvero.news.views;

final class FlingRunnable implements Runnable {

	final ZoomImageView owner;
	private final long startTime;
	private final float duration;
	private final float velocity;
	
	FlingRunnable(ZoomImageView owner, long startTime, float velocity) {
		this.owner = owner;
		duration = 200F;
		this.startTime = startTime;
		this.velocity = velocity;
	}
	
	public final void run() {
		long time = System.currentTimeMillis();
		float elapsed = Math.min(duration, time - startTime);
		// offset is the total offset so far. Translating only by the difference from scrollOffset
		// keeps the total move equal to velocity times elapsed time.
		float offset = velocity * elapsed;
		owner.translate(0.0F, offset - owner.scrollOffset);
		owner.scrollOffset = offset;
		if (elapsed < duration) {
			owner.handler.post(this);
		}
	}
}
