package com.android.torvero.app.util;

import java.io.File;
import java.text.ParseException;
import java.util.Comparator;

/**
 * 用于对Log Files排序的比较器
 */
final class LogFileComparator implements Comparator {
	final LogService service;

	LogFileComparator(LogService logservice) {
		service = logservice;
	}

	/**
	 * The current log file always sorts first. Others sort by the date parsed from their names,
	 * oldest first. Equal dates give 0, and so does an unparsable name.
	 */
	private int compareLogFiles(File file, File file1) {
		if (service.currentLogName.equals(file.getName()))
			return -1;
		if (service.currentLogName.equals(file1.getName()))
			return 1;
		String s = LogService.extractDateString(file.getName());
		String s1 = LogService.extractDateString(file1.getName());
		try {
			return service.logDateFormat.parse(s).compareTo(service.logDateFormat.parse(s1));
		} catch (ParseException e) {
			return 0;
		}
	}
	
	@Override
	public int compare(Object obj, Object obj1) {
		return compareLogFiles((File) obj, (File) obj1);
	}
}
