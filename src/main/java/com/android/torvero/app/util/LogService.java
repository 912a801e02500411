/*
 * Collects the app's logcat output into files under a log folder. onCreate fixes logDir, registers
 * one not-exported receiver for both actions, and schedules an hourly alarm that sends
 * ACTION_LOG_TASK. Each start also calls runLogTask directly, which trims old .log files and then
 * broadcasts ACTION_COLLECT_LOG to that receiver. The collection steps share currentLogName and
 * collector: prepareLogFile must run before beginCollection, which writes to logDir plus that
 * name, and endCollection stops whatever beginCollection started. getProcessList, findOwnLogcat
 * and killProcesses work together to find this app's leftover logcat processes and end them.
 */
package com.android.torvero.app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import com.android.torvero.app.b.ApiConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 日志收集服务: every hour, and when started, writes the app's log to a dated file under
 * rootDir/log/, keeping the newest few files and an errors file.
 */
public class LogService extends Service {
	/**
	 * Only the receiver registered in onCreate hears these actions, and every broadcast sent here
	 * is limited to this package.
	 */
	public static final String ACTION_COLLECT_LOG = "com.zpf.slowtime.action.COLLECT_LOG";
	public static final String ACTION_LOG_TASK = "com.zpf.slowtime.action.LOG_TASK";
	private static final String LOG_SUFFIX = ".log";
	/**
	 * Deletion starts only above this count. For example, 7 .log files lead to deleting files[1]
	 * and files[2], which leaves 5.
	 */
	private static final int MAX_LOG_FILES = 5;
	/**
	 * Used as both the first delay and the repeat period of the alarm. The alarm runs on the
	 * elapsed-realtime clock, which does not wake a sleeping device.
	 */
	private static final long TASK_INTERVAL = AlarmManager.INTERVAL_HOUR;

	PowerManager.WakeLock lock;
	String currentLogName = "";
	/**
	 * Names the log files and stamps each entry of errors.txt. Every field is zero-padded and runs
	 * from year down to second, so names made with it sort in time order as plain text.
	 */
	SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
	private String logDir;
	/**
	 * The running logcat process, or null when none has been started or endCollection has cleared
	 * it.
	 */
	private Process collector;
	private LogReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		logDir = FileUtils.getStoragePath(this, ApiConstants.rootDir + "log/");
		lock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "slowtime:LogService");
		receiver = new LogReceiver(this);
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. This registration must be
		// matched by the unregisterReceiver in onDestroy, or the service leaks the receiver.
		IntentFilter filter = new IntentFilter(ACTION_COLLECT_LOG);
		filter.addAction(ACTION_LOG_TASK);
		registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		// setPackage makes the alarm's broadcast reach this app's not-exported receiver. The same
		// request code and intent give the same PendingIntent, so if onCreate runs again it
		// replaces the alarm instead of adding a second one.
		PendingIntent task = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_LOG_TASK).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME, TASK_INTERVAL, TASK_INTERVAL, task);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start, including a sticky restart whose intent is null, runs the task at once
		// instead of waiting an hour for the first alarm.
		runLogTask();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// The receiver goes first, so no new collection request arrives while the running logcat
		// is being destroyed.
		unregisterReceiver(receiver);
		endCollection();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started, never bound; returning null refuses binding.
		return null;
	}

	/** The periodic task: drops the oldest files and asks for a new collection. */
	void runLogTask() {
		// Only names ending in .log are counted, so errors.txt never takes a slot and is never
		// deleted. listFiles gives null for a missing or unreadable folder, which skips the
		// cleanup.
		File[] files = new File(logDir).listFiles((dir, name) -> name.endsWith(LOG_SUFFIX));
		if (files != null && files.length > MAX_LOG_FILES) {
			Arrays.sort(files, new LogFileComparator(this));
			// The current file sorts first, the oldest right after it.
			for (int i = 1; i <= files.length - MAX_LOG_FILES; i++) {
				files[i].delete();
			}
		}
		// Cleanup always comes before this request, so the new file never counts against the limit
		// on this run.
		sendBroadcast(new Intent(ACTION_COLLECT_LOG).setPackage(getPackageName()));
	}

	/** A new dated file in the log folder for this collection. */
	void prepareLogFile() {
		// mkdirs does nothing when the folder already exists. The name goes down to the second, so
		// two calls within the same second give the same name.
		new File(logDir).mkdirs();
		currentLogName = logDateFormat.format(new Date()) + LOG_SUFFIX;
	}

	/** Every process as `ps` lists it. */
	List getProcessList() throws IOException, InterruptedException {
		List lines = new ArrayList();
		// Each of ps's streams goes to its own StreamGobbler thread, started before waitFor.
		// out.join after waitFor waits for the thread that fills lines, so lines is complete
		// before it is parsed.
		Process ps = Runtime.getRuntime().exec("ps");
		StreamGobbler out = new StreamGobbler(this, ps.getInputStream(), lines);
		new StreamGobbler(this, ps.getErrorStream()).start();
		out.start();
		ps.waitFor();
		out.join();
		List processes = new ArrayList();
		// The first line holds the column names: USER PID PPID ... NAME.
		for (int i = 1; i < lines.size(); i++) {
			String[] columns = ((String) lines.get(i)).trim().split("\\s+");
			// Rows with fewer than four fields are skipped. The name is the last field, so a name
			// containing spaces keeps only its final word. Example: "u0_a12 3456 123 ... com.app"
			// gives user u0_a12, pid 3456, ppid 123 and name com.app.
			if (columns.length < 4) continue;
			ProcessInfo info = new ProcessInfo(this);
			info.user = columns[0];
			info.pid = columns[1];
			info.ppid = columns[2];
			info.name = columns[columns.length - 1];
			processes.add(info);
		}
		return processes;
	}

	/** The logcat processes that this app started earlier and left running. */
	List findOwnLogcat(List processes) {
		// The user comes from the row whose pid is this process's own. If no row matches, myUser
		// stays null, info.user.equals(null) is false, and the method returns an empty list.
		String myPid = String.valueOf(android.os.Process.myPid());
		String myUser = null;
		for (Object o : processes) {
			if (myPid.equals(((ProcessInfo) o).pid)) myUser = ((ProcessInfo) o).user;
		}
		List own = new ArrayList();
		for (Object o : processes) {
			ProcessInfo info = (ProcessInfo) o;
			if (info.name.endsWith("logcat") && info.user.equals(myUser)) own.add(info);
		}
		return own;
	}

	void killProcesses(List processes) {
		for (Object o : processes) {
			// Integer.parseInt throws NumberFormatException on a pid that is not a number, which
			// ends the loop early.
			android.os.Process.killProcess(Integer.parseInt(((ProcessInfo) o).pid));
		}
	}

	/** Dumps the log buffer into the current file. */
	void beginCollection() throws IOException {
		// -d dumps what the buffer holds and exits, -v time puts the time on each line, and -f
		// writes to the file. exec returns at once, so the dump may still be running when this
		// method returns.
		collector = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "-f", logDir + currentLogName});
	}

	/** Stops the dump if it still runs. */
	void endCollection() {
		if (collector != null) {
			// Clearing the field makes a second call, such as the one from onDestroy, do nothing.
			collector.destroy();
			collector = null;
		}
	}

	void recordError(String text) {
		new File(logDir).mkdirs();
		// true opens the file in append mode, so each error adds a time line followed by the text.
		// try-with-resources closes the writer even when write throws.
		try (FileWriter writer = new FileWriter(logDir + "errors.txt", true)) {
			writer.write(logDateFormat.format(new Date()) + "\n" + text + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** "2026-01-02-030405.log" gives "2026-01-02-030405". */
	static String extractDateString(String fileName) {
		// A name without the suffix comes back unchanged.
		return fileName.endsWith(LOG_SUFFIX) ? fileName.substring(0, fileName.length() - LOG_SUFFIX.length()) : fileName;
	}
}
