/*
 * Runs 50 ms after a tab scroll starts. It shows the tag marker on the chosen tab only, then
 * reports the position and its item key to the listener.
 */
package com.torvero.news.views;

import android.view.View;

import com.torvero.news.entity.KeyValue;
import com.zpf.slowtime.R;

final class TabSelectRunnable implements Runnable {
	final TabScrollHelper owner;
	private final int position;

	TabSelectRunnable(TabScrollHelper owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public final void run() {
		for (int i = 0; i < owner.itemViews.size(); i++) {
			if (i == position) {
				((View) owner.itemViews.get(i)).findViewById(R.id.tag).setVisibility(View.VISIBLE);
			} else {
				((View) owner.itemViews.get(i)).findViewById(R.id.tag).setVisibility(View.GONE);
			}
		}
		// Clearing the flag makes the next setup keep the current title views.
		owner.scrolling = false;
		owner.listener.onStatus(position);
		owner.listener.onStatusMessage(position, ((KeyValue) owner.items.get(position)).getKey());
	}
}
