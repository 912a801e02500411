/*
 * Posts system notifications that open a given Intent when tapped, through one shared instance
 * bound to the Context passed on the first getInstance call. Each notification plays sound and
 * vibrates, cancels itself on tap, and uses the current time as both its PendingIntent request
 * code and its notification id, so successive calls add separate entries instead of replacing one.
 */
package com.android.torvero.app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 消息通知.
 */
public final class NotificationHelper {

  private static NotificationHelper instance;

  private NotificationManager notificationManager;

  private Context context;

  private NotificationHelper(Context context) {
    this.context = context;
    notificationManager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * 实例消息体.
   * 
   * @param context
   *          Context
   * @return NotificationHelper
   */
  public static NotificationHelper getInstance(Context context) {
    if (instance == null) {
      instance = new NotificationHelper(context);
    }
    return instance;
  }

  /**
   * 显示消息体.
   * 
   * @param intent
   *          Intent
   * @param title
   *          String
   * @param summary
   *          String
   */
  public final void showNotification(Intent intent, String title,
      String summary) {
    // 创建一个Notification
    long when = System.currentTimeMillis();
    Notification notification = new Notification(PrefsUtil.getResourceId(
        context, "icon", "drawable"), title, when);

    notification.defaults |= Notification.DEFAULT_SOUND;
    // Alternating off and on durations in milliseconds: start at once, vibrate 100, pause 200,
    // vibrate 300.
    long[] vibrate = { 0, 100, 200, 300 };
    notification.vibrate = vibrate;
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    // 使Notification达到点击通知之后通知能够自动消失
    notification.flags = Notification.FLAG_AUTO_CANCEL;

    // 设置该Notification的Content Intent; its own request code keeps each notification's extras
    PendingIntent contentIntent = PendingIntent.getActivity(context, (int) when, intent,
        0);
    // The expanded entry shows summary as its heading and title as its text, while title also
    // serves as the ticker.
    notification.setLatestEventInfo(context, summary,
        title, contentIntent);

    // 发送Notification
    notificationManager.notify((int) when, // 该Notification的唯一标示
        notification);
  }

}
