/*
 * Plain holder for one process's user, pid, parent pid and name, printed as key=value pairs by
 * toString.
 */
package com.android.torvero.app.util;

/**
 * 进程信息
 */
final class ProcessInfo {
	public String user;
	public String pid;
	public String ppid;
	public String name;
	final LogService service;

	ProcessInfo(LogService logService) {
		service = logService;
	}

	@Override
	public String toString() {
		return "user=" + user + " pid=" + pid + " ppid=" + ppid + " name=" + name;
	}
}
