package com.torvero.news.views;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
	final TitleFillRunnable owner;

	TitleClickListener(TitleFillRunnable paramTitleFillRunnable) {
		this.owner = paramTitleFillRunnable;
	}

	public final void onClick(View paramView) {
		for (int i = 0;; i++) {
			if (i >= owner.owner.itemViews.size()) {
				return;
			}
			// The tapped view is matched by identity, and its zero-based index is passed to
			// scrollToPosition.
			if (owner.owner.itemViews.get(i) == paramView) {
				owner.owner.scrollToPosition(i);
			}
		}

	}
}
