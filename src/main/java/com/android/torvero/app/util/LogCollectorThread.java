package com.android.torvero.app.util;

import android.util.Log;

import java.util.List;

/**
 * 日志收集线程
 */
final class LogCollectorThread extends Thread {
	final LogService service;

	public LogCollectorThread(LogService logService) {
		super("LogCollectorThread");
		service = logService;
		Log.d("LogService", "LogCollectorThread is create");
	}

	@Override
	public void run() {
		try {
			// The lock is held across the whole collection and released after it, or after a
			// failure, which is recorded through recordError.
			service.lock.acquire();
			service.prepareLogFile();
			List processes = service.getProcessList();
			List ownLogcats = service.findOwnLogcat(processes);
			service.killProcesses(ownLogcats);
			service.beginCollection();
			// Collection runs for one second between begin and end.
			sleep(1000L);
			service.endCollection();
			service.lock.release();
		} catch (Exception exception) {
			exception.printStackTrace();
			service.recordError(Log.getStackTraceString(exception));
			if (service.lock.isHeld()) {
				service.lock.release();
			}
		}
	}
}
