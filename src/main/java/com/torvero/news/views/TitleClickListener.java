/*
 * Scrolls the strip to the clicked title, finding its index by matching the clicked view by
 * identity against itemViews.
 */
package com.torvero.news.views;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
	final TitleFillRunnable owner;

	TitleClickListener(TitleFillRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		for (int i = 0; i < owner.owner.itemViews.size(); i++) {
			if (owner.owner.itemViews.get(i) == v) {
				owner.owner.scrollToPosition(i);
			}
		}
	}
}
