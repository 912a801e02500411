/*
 * Background thread that sends the list's handler one Message per sleep, with arg1 set to the
 * current step and arg2 set to the mode. Mode 1 counts from headerHeight and mode 2 counts from 0,
 * both up to pullOffset.
 */
package com.torvero.news.views;

import android.os.Message;

final class ScrollThread extends Thread {

	final ExpandableListView list;
	int mode = 0;
	
	public ScrollThread(ExpandableListView list, int mode) {
		this.list = list;
		this.mode = mode;
	}
	
	public final void run() {
		switch (mode) {
			case 1:
				for (int i = list.headerHeight; i <= list.pullOffset; i++) {
					try {
						Thread.sleep(list.preloadCount);
						Message msg = new Message();
						msg.arg1 = i;
						msg.arg2 = mode;
						list.handler.sendMessage(msg);
						// Together with the loop's ++, each step adds headerHeight/pageSize + 1.
						// Example: headerHeight 100, pageSize 10 and pullOffset 150 send 100, 111,
						// 122, 133 and 144. pageSize must not be zero.
						i += list.headerHeight / list.pageSize;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				for (int i = 0; i <= list.pullOffset; ++i) {
					try {
						Thread.sleep(list.preloadCount);
						Message msg = new Message();
						msg.arg1 = i;
						msg.arg2 = mode;
						list.handler.sendMessage(msg);
						// Together with the loop's ++, mode 2 sends 0, 2, 4 and so on.
						i++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
		}
		
		super.run();
	}
}
