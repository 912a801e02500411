/*
 * Shows short messages through one static Toast that is created on the first call, centred on
 * screen, and then reused: later calls only swap its text and duration before showing it again, so
 * rapid calls update the visible message instead of queuing new ones.
 */
package com.android.torvero.app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类.
 */
public final class ToastUtil {
    /**
     * Created with the first call's Context and kept for every later call.
     */
    private static Toast toast = null;

    /**
     * 显示资源文本的提示框.
     * @param context
     *            context
     * @param resId
     *            id
     * @param length
     *            length
     */
    public static void showToast(Context context, int resId, int length) {
        if (toast == null) {
            toast = Toast.makeText(context, context.getResources().getString(resId), length);
            toast.setDuration(length);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(context.getResources().getString(resId));
            toast.setDuration(length);
        }
        toast.show();
    }

    /**
     * 调用show显示提示框.
     * @param context
     *            Context
     * @param text
     *            String
     * @param length
     *            int
    */
    public static void showToast(Context context, String text, int length) {
        if (toast == null) {
            toast = Toast.makeText(context, text, length);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(length);
        }
        toast.show();
    }
}
