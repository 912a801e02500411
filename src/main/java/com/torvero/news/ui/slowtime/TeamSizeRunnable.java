/*
 * Records the name view's current width and height on the activity for TeamLayoutRunnable; both
 * are 0 before layout.
 */
package com.torvero.news.ui.slowtime;

final class TeamSizeRunnable implements Runnable {
	final TeamActivity activity;

	TeamSizeRunnable(TeamActivity teamActivity) {
		activity = teamActivity;
	}

	@Override
	public final void run() {
		activity.nameWidth = activity.nameView.getWidth();
		activity.nameHeight = activity.nameView.getHeight();
	}
}
