package com.torvero.news.views;

import android.os.Message;

import com.android.torvero.app.util.LogUtil;

/**
 * Posts the current time once a second while running and polls every 100 ms while paused. It
 * returns when interrupted.
 */
final class ProgressTimerRunnable implements Runnable {

	final SlideShowView slideShow;

	ProgressTimerRunnable(SlideShowView slideShow) {
		this.slideShow = slideShow;
	}

	@Override
	public final void run() {
		while (true) {
			if (slideShow.running) {
				// Set on the first tick after a start or resume, so elapsed time counts from that
				// tick.
				if (slideShow.startTime == 0L) {
					slideShow.startTime = System.currentTimeMillis();
				}
				long currentTime = System.currentTimeMillis();
				Message msg = new Message();
				msg.obj = currentTime;
				msg.what = 2;
				LogUtil.error("时间", "============>");
				slideShow.handler.sendMessage(msg);
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					return;
				}
				continue;
			}

			// 暂停时重置计时
			slideShow.startTime = 0L;
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
