/*
 * Runs on the view's executor and drives the image sequence. Each cycle it sends a `what` 1
 * message to SlideShowView's handler, holding the current and following image URLs. It also saves
 * the index in preferences under slowtime_position.
 */
package com.torvero.news.views;

import android.os.Message;

import com.android.torvero.app.entity.ImageEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends one image to the handler every cycleTime ms. It begins at startIndex and wraps around
 * until interrupted.
 */
final class ImageLoopRunnable implements Runnable {
	final SlideShowView slideShow;
	private final int startIndex;
	private final ArrayList imageList;

	ImageLoopRunnable(SlideShowView slideShow, int startIndex,
			ArrayList imageList) {
		this.slideShow = slideShow;
		this.startIndex = startIndex;
		this.imageList = imageList;
	}

	@Override
	public final void run() {
		int index = startIndex;
		int listSize = imageList.size();
		for (int i = 0; i < listSize; i++) {
			slideShow.loopIndex = i;
			// Only the first pass jumps to startIndex, and -1 means start at 0; a startIndex
			// outside the list makes get throw, which ends the task.
			if (index != -1) {
				i = index;
				index = -1;
			}
			// While running is false nothing is sent, but the index still advances every cycle.
			if (slideShow.running) {
				HashMap<String, String> imgMap = new HashMap<String, String>();
				imgMap.put("path",
						((ImageEntity) imageList.get(i)).getImgurl());
				imgMap.put(
						"newpath",
						((ImageEntity) imageList.get(i + 1 == listSize ? 0
								: i + 1)).getImgurl());
				slideShow.prefsEditor.putInt("slowtime_position", i).commit();
				Message msg = new Message();
				msg.obj = imgMap;
				msg.what = 1;
				slideShow.handler.sendMessage(msg);
			}
			// Wrap example with 3 images and startIndex 2: it sends 2 with next 0, i becomes -1,
			// and the loop increment gives 0.
			if (i == listSize - 1) {
				i = -1;
			}
			try {
				Thread.sleep(slideShow.cycleTime);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
