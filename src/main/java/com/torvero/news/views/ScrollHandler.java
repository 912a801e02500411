/*
 * For each message, it moves scrollView one scrollStep toward the x in arg1, with rightward moves
 * capped at totalWidth minus itemWidth.
 */
package com.torvero.news.views;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final TabScrollHelper owner;

	ScrollHandler(TabScrollHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		int targetX = msg.arg1;
		if ((owner.scrollView.getScrollX() < targetX) && (owner.scrollView.getScrollX() < this.owner.totalWidth - this.owner.itemWidth))
			owner.scrollView.scrollBy(this.owner.scrollStep, 0);
		else if (owner.scrollView.getScrollX() > targetX) {
			owner.scrollView.scrollBy(-this.owner.scrollStep, 0);
		}

	}
}
