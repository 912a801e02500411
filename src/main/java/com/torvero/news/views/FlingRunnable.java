package com.torvero.news.views;

final class FlingRunnable implements Runnable {

	final ZoomImageView owner;
	private final long startTime;
	private final float duration;
	private final float velocity;
	
	FlingRunnable(ZoomImageView owner, long startime, float v) {
		this.owner = owner;
		duration = 200F;
		startTime = startime;
		velocity = v;
	}
	
	public final void run() {
		long time = System.currentTimeMillis();
		float f1 = Math.min(duration, time - startTime);
		// f2 is the total offset so far. Translating only by the difference from scrollOffset
		// keeps the total move equal to velocity times elapsed time.
		float f2 = velocity * f1;
		owner.translate(0.0F, f2 - owner.scrollOffset);
		owner.scrollOffset = f2;
		if (f1 < duration) {
			owner.handler.post(this);
		}
	}
}
