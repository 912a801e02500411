package com.torvero.news.views;

import android.view.View;

import com.torvero.news.entity.KeyValue;
import com.zpf.slowtime.R;

final class TabSelectRunnable implements Runnable {
	final TabScrollHelper owner;
	private final int paramInt;

	TabSelectRunnable(TabScrollHelper paramTabScrollHelper, int paramInt) {
		owner = paramTabScrollHelper;
		this.paramInt = paramInt;
	}

	public final void run() {
		for (int i = 0;; i++) {
			if (i >= owner.itemViews.size()) {
				// Once every tag is set, this clears scrolling, then reports the index and its
				// item's key to the listener.
				owner.scrolling = false;
				owner.listener.onStatus(paramInt);
				owner.listener.onStatusMessage(paramInt, ((KeyValue) owner.items.get(paramInt)).getKey());
				return;
			}
			// Only the selected tab shows its tag.
			if (i == paramInt) {
				((View) owner.itemViews.get(i)).findViewById(R.id.tag).setVisibility(View.VISIBLE);
			} else {
				((View) owner.itemViews.get(i)).findViewById(R.id.tag).setVisibility(View.GONE);
			}
		}

	}
}
