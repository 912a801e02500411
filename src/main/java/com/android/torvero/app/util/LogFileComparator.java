package com.android.torvero.app.util;

import java.io.File;
import java.text.ParseException;
import java.util.Comparator;

/**
 * 用于对Log Files排序的比较器
 */
final class LogFileComparator implements Comparator {
	final LogService service;

	LogFileComparator(LogService logService) {
		service = logService;
	}

	/**
	 * The current log file always sorts first. Others sort by the date parsed from their names,
	 * oldest first. Equal dates give 0, and so does an unparsable name.
	 */
	private int compareLogFiles(File first, File second) {
		if (service.currentLogName.equals(first.getName()))
			return -1;
		if (service.currentLogName.equals(second.getName()))
			return 1;
		String firstDate = LogService.extractDateString(first.getName());
		String secondDate = LogService.extractDateString(second.getName());
		try {
			return service.logDateFormat.parse(firstDate).compareTo(service.logDateFormat.parse(secondDate));
		} catch (ParseException e) {
			return 0;
		}
	}
	
	@Override
	public int compare(Object first, Object second) {
		return compareLogFiles((File) first, (File) second);
	}
}
