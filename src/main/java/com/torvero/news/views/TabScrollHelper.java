/*
 * Drives a horizontal tab strip. setup stores the views and items, then posts TitleFillRunnable to
 * build one tab per item. scrollToPosition starts a worker thread that sends messages to
 * ScrollHandler until the strip reaches its target, and selects the tab 50 ms later. The width
 * fields are filled by TitleFillRunnable and read by the scroll classes.
 */
package com.torvero.news.views;

import android.content.Context;
import android.os.Handler;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torvero.news.util.StatusListener;

import java.util.ArrayList;

public final class TabScrollHelper {
	Context context;
	StatusListener listener;
	HorizontalScrollView scrollView;
	LinearLayout container;

	ArrayList items = new ArrayList();
	ArrayList itemViews = new ArrayList();
	int totalWidth;
	int itemCount = 0;
	int itemWidth = 0;
	int scrollStep = 1;
	Handler handler;
	/** The running smooth scroll, interrupted when the next one starts. */
	Thread scrollThread;
	boolean scrolling = true;

	public TabScrollHelper(Context context) {
		handler = new ScrollHandler(this);
		this.context = context;
	}

	public final void scrollToPosition(int position) {
		// itemCount must be above zero, as integer division throws on zero. With totalWidth 600
		// and 6 items, tabWidth is 100, and position 3 targets 200, which leaves the previous tab
		// in view.
		float tabWidth = totalWidth / itemCount;
		float offset = tabWidth * (position - 1);
		float target = 0;
		if (!(offset < target))
			target = tabWidth * (position - 1);

		// No further than the view can scroll, or the scroll would never arrive.
		int targetX = Math.min((int) target, Math.max(0, container.getWidth() - scrollView.getWidth()));
		// The step is a fiftieth of the distance, at least 1: a 200 px jump moves 4 px per
		// message.
		if (Math.abs(scrollView.getScrollX() - targetX) / 50 <= 0)
			scrollStep = 1;
		else
			scrollStep = Math.abs(scrollView.getScrollX() - targetX) / 50;

		if (scrollThread != null) {
			scrollThread.interrupt();
		}
		scrollThread = new Thread(new SmoothScrollRunnable(this, targetX));
		scrollThread.start();
		handler.postDelayed(new TabSelectRunnable(this, position), 50L);
	}

	public final void setup(HorizontalScrollView scrollView, LinearLayout container, ArrayList items,
			StatusListener listener) {
		this.scrollView = scrollView;
		this.container = container;
		this.items = items;
		this.listener = listener;
		itemCount = items.size();
		// After a tab is selected, scrolling is false, so the next setup keeps the existing title
		// views and only re-arms the flag, although items and itemCount are still replaced.
		if (scrolling) {
			itemViews.clear();
			container.removeAllViews();
			scrollView.post(new TitleFillRunnable(this));
		} else {
			scrolling = true;
		}
	}

}
