/*
 * Runs on the UI thread once SlowTimeLoadTask has checked the activity is not finishing, and
 * starts the overlay's slideshow over the slowtime directory with the given items and fixed
 * arguments.
 */
package com.torvero.news.ui.slowtime;

import com.android.torvero.app.b.ApiConstants;

import java.util.ArrayList;

final class SlowTimeApplyTask implements Runnable {
	final SlowTimeLoadTask parent;
	private final ArrayList items;

	SlowTimeApplyTask(SlowTimeLoadTask slowTimeLoadTask, ArrayList items) {
		parent = slowTimeLoadTask;
		this.items = items;
	}

	@Override
	public final void run() {
		parent.owner.activity.timerOverlay.startSlideShow(ApiConstants.slowtimeDir,
				parent.owner.activity.showPart, items, 0, null,
				parent.owner.activity, false);
	}
}
