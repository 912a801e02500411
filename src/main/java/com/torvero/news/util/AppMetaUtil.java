/*
 * Reads this app's manifest meta-data and keeps a bound/not-bound flag in the app's default
 * SharedPreferences. getMetaData returns a string meta-data value. saveBindFlag and isBound share
 * the key bind_flag: saveBindFlag writes it as ok or not, and isBound compares it with ok.
 */
package com.torvero.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public final class AppMetaUtil {
    public static String defaultValue = "";

    /**
     * 获取标记信息.
     */

    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context != null && key != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle bundle = ai != null ? ai.metaData : null;
                if (bundle != null) {
                    value = bundle.getString(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    /**
     * 保存绑定信息.
     */
    public static void saveBindFlag(Context context, boolean isBinded) {
        String v = "";
        if (isBinded) {
            v = "ok";
        } else {
            v = "not";
        }
        // commit writes synchronously, so the flag is stored before this method returns.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bind_flag", v);
        editor.commit();
    }

    /**
     * 是否已绑定.
     */
    public static boolean isBound(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as the empty string, so an app that never saved the flag counts as
        // not bound. The match ignores case.
        String bindFlag = sp.getString("bind_flag", "");
        return "ok".equalsIgnoreCase(bindFlag);
    }
}
