/* Stand-in for the Sina Weibo SDK's log helper. */
package com.sina.weibo.sdk.d;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
