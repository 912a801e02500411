package com.android.torvero.app.util;

import android.util.Log;

/**
 * 输出日志文件.
 */
public final class LogUtil {
    /**
     * At 10, all three methods log. The thresholds are debug over 2, info over 3 and error over 5,
     * so a level of 4 keeps debug and info but drops error.
     */
    private static int level = 10;
    private static String tag = "AppTag";

    /**
     * Debug日志输出.
     * @param tags
     *            String
     * @param msg
     *            String
     */
    public static void debug(String tags, String msg) {
        if (level > 2) {
            Log.d(tag, tags + "====" + msg);
        }
    }

    /**
     * info日志输出.
     * @param tags
     *            String
     * @param msg
     *            String
     */
    public static void info(String tags, String msg) {
        if (level > 3) {
            Log.i(tag, tags + "====" + msg);
        }
    }

    /**
     * error错误日志输出.
     * @param tags
     *            String
     * @param msg
     *            String
     */
    public static void error(String tags, String msg) {
        if (level > 5) {
            Log.e(tag, tags + "====" + msg);
        }
    }
}
