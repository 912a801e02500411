/*
 * Runs the stored Callback when executed. OuterShowRunnable posts it to the UI thread, so
 * onComplete runs there.
 */
package com.torvero.news.views;

final class ShowRunnable implements Runnable {

	final OuterShowRunnable parent;
	private final Callback callback;
	
	ShowRunnable(OuterShowRunnable parent, Callback callback) {
		this.parent = parent;
		this.callback = callback;
	}
	
	public final void run() {
		callback.onComplete();
	}
}
