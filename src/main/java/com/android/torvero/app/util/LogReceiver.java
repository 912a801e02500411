/*
 * Routes two LogService broadcast actions: collecting logs starts a new LogCollectorThread for
 * each broadcast, and the log task action runs service.runLogTask on the receiver's thread; other
 * actions are ignored.
 */
package com.android.torvero.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收
 */
final class LogReceiver extends BroadcastReceiver {
	final LogService service;
	
	LogReceiver(LogService logService) {
		super();
		service = logService;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (LogService.ACTION_COLLECT_LOG.equals(action)) {
			new LogCollectorThread(service).start();
		} else if (LogService.ACTION_LOG_TASK.equals(action)) {
			service.runLogTask();
		}
	}
}
