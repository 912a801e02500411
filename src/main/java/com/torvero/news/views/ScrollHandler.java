package com.torvero.news.views;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final TabScrollHelper owner;

	ScrollHandler(TabScrollHelper paramTabScrollHelper) {
		this.owner = paramTabScrollHelper;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		int i = paramMessage.arg1;
		// Runs on the handler's thread. It moves one scrollStep toward arg1 and never scrolls
		// right past totalWidth minus itemWidth.
		if ((owner.scrollView.getScrollX() < i) && (owner.scrollView.getScrollX() < this.owner.totalWidth - this.owner.itemWidth))
			owner.scrollView.scrollBy(this.owner.scrollStep, 0);
		else if (owner.scrollView.getScrollX() > i) {
			owner.scrollView.scrollBy(-this.owner.scrollStep, 0);
		}

	}
}
