/*
 * Two static helpers that share no state.
 */
package com.android.torvero.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

/**
 * The status bar's height and opening a link in the browser.
 */
public final class AppUtil {
    /** The top of the window's visible frame: 0 until the window has been laid out. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate the link. If no installed app can view it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
        // activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
