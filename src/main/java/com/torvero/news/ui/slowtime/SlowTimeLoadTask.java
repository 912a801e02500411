package com.torvero.news.ui.slowtime;

import java.util.ArrayList;

/**
 * Posts the apply step onto the owning activity's UI thread, passing the items list on unchanged.
 */
final class SlowTimeLoadTask implements Runnable {
	final ShowImageCallback owner;
	private final ArrayList items;

	SlowTimeLoadTask(ShowImageCallback callback, ArrayList items) {
		owner = callback;
		this.items = items;
	}

	@Override
	public final void run() {
		// A screen left before the delay has released its players.
		if (!owner.activity.isFinishing()) {
			owner.activity.runOnUiThread(new SlowTimeApplyTask(this, items));
		}
	}
}
