package com.torvero.news.views;

import android.os.Message;

/**
 * 平滑滚动
 */
final class SmoothScrollRunnable implements Runnable {
	final TabScrollHelper owner;
	private final int targetX;

	SmoothScrollRunnable(TabScrollHelper owner, int targetX) {
		this.owner = owner;
		this.targetX = targetX;
	}

	/**
	 * Runs on a worker thread and sends a message every 1 ms. ScrollHandler performs the actual
	 * scroll. The loop stops at the target or at the right limit, or when a newer scroll
	 * interrupts it.
	 */
	public final void run() {
		while (true) {
			if (!((owner.scrollView.getScrollX() < targetX) && (owner.scrollView.getScrollX() < owner.totalWidth - owner.itemWidth))) {
				while (owner.scrollView.getScrollX() > targetX) {
					try {
						Thread.sleep(1L);
					} catch (InterruptedException e) {
						return;
					}
					Message msg = new Message();
					msg.arg1 = targetX;
					owner.handler.sendMessage(msg);
				}
				return;
			} else {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					return;
				}
				Message msg = new Message();
				msg.arg1 = targetX;
				owner.handler.sendMessage(msg);
			}
		}

	}
}
