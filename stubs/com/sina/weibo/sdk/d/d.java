/* Stand-in for the Sina Weibo SDK's UI helper: shows a toast. */
package com.sina.weibo.sdk.d;

import android.content.Context;
import android.widget.Toast;

public class d {
    public static void a(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
