/*
 * Turns each message into top padding for the list's header and footer. arg1 is the offset and
 * arg2 picks the mode; headerAtTop and footerActive decide which view moves. Both parts share the
 * list's pullOffset, and the non-1 mode writes a clamped value back into it, so one message can
 * change the value the next one sees.
 */
package com.torvero.news.views;

import android.os.Handler;
import android.os.Message;

final class RefreshPaddingHandler extends Handler {

	final ExpandableListView list;
	
	RefreshPaddingHandler(ExpandableListView list) {
		this.list = list;
	}
	
	public final void handleMessage(Message msg) {
		//----- 头部动画 -----
		if (list.headerAtTop) {
			if (msg.arg2 == 1) {
				// Mode 1: arg1 is capped at pullOffset - headerHeight. Example: header 100,
				// pullOffset 160, arg1 capped at 60; top padding -(100-160+60) = 0, so the header
				// is fully shown.
				if (msg.arg1 >= list.pullOffset - list.headerHeight) {
					// This write to msg.arg1 carries over into the footer part below when
					// footerActive is also true, so the footer then starts from the header's
					// capped value.
					msg.arg1 = list.pullOffset - list.headerHeight;
				}
				list.headerView.setPadding(0, -1 * (list.headerHeight - list.pullOffset + msg.arg1), 0, 0);
			} else {
				// Other modes: pullOffset is capped at headerHeight, so the top padding becomes
				// -arg1. Example: arg1 20 gives padding -20.
				if (list.pullOffset > list.headerHeight) {
					list.pullOffset = list.headerHeight;
				} 
				list.headerView.setPadding(0, -1 * (list.headerHeight - list.pullOffset + msg.arg1), 0, 0);
			}
		}
		
		//----- 底部动画 -----
		if (list.footerActive) {
			if (msg.arg2 == 1) {
				// Same rules as the header, applied to the footer's top padding.
				if (msg.arg1 >= list.pullOffset - list.footerHeight) {
					msg.arg1 = list.pullOffset - list.footerHeight;
				}
				list.footerView.setPadding(0, -1 * (list.footerHeight - list.pullOffset + msg.arg1), 0, 0);
			} else {
				if (list.pullOffset > list.footerHeight) {
					list.pullOffset = list.footerHeight;
				}
				list.footerView.setPadding(0, -1 * (list.footerHeight - list.pullOffset + msg.arg1), 0, 0);
			}
		}
	}
}
