/*
 * Runs the stored Callback when executed. OuterHideRunnable posts it to the UI thread, so
 * onComplete runs there.
 */
package com.torvero.news.views;

final class HideRunnable implements Runnable {

	final OuterHideRunnable parent;
	private final Callback callback;
	
	HideRunnable(OuterHideRunnable parent, Callback callback) {
		this.parent = parent;
		this.callback = callback;
	}
	
	public final void run() {
		callback.onComplete();
	}
}
