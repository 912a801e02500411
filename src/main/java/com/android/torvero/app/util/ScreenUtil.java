/*
 * Static helpers that read from the given context: display metrics from its resources, package
 * info from its package manager, and the input method service. Nothing is cached, so every call
 * reads the current values, and width and height swap when the screen rotates.
 */
package com.android.torvero.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes in pixels, the package's version, and the soft keyboard.
 */
public final class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The full height, status bar included. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Dots per inch, e.g. 480; callers divide by it. */
    public static int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The versionCode of the manifest; 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here means the package could not be read; it cannot be told apart from a real
        // versionCode of 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives an empty string, not null, when the package cannot be read. A package that sets no
        // versionName can still give null here.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package info. The trace is printed and null returned
            // when the app's own package name is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token must belong to a window of this app for the call to take effect. Flags 0 hides
        // the keyboard however it was shown.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /** Shows the keyboard when it is hidden, and hides it when it shows. */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS as the hide flag, a keyboard that was opened with SHOW_FORCED stays
        // open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
