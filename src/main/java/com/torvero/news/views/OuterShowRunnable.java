/*
 * Can run on any thread. It passes its callback to the UI thread as a ShowRunnable; the owner's
 * context must be an Activity for the cast.
 */
package com.torvero.news.views;

import android.app.Activity;

final class OuterShowRunnable implements Runnable {

	final SlideShowView owner;
	private final Callback callback;
	
	OuterShowRunnable(SlideShowView owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	public final void run() {
		((Activity) owner.context).runOnUiThread(new ShowRunnable(this, callback));
	}
}
