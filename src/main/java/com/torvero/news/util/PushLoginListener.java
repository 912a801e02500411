/*
 * Implements LoginListener for push login results. It holds a MyPushMessageReceiver, and onResult
 * ignores both the success flag and uuid.
 */
package com.torvero.news.util;

import com.android.torvero.app.api.LoginListener;

/**
 * 推送服务回调函数listener
 */
final class PushLoginListener implements LoginListener {
    final MyPushMessageReceiver receiver;

    PushLoginListener(MyPushMessageReceiver receiver) {
        this.receiver = receiver;
    }


    @Override
    public final void onResult(boolean isSuccess, String uuid) {
    }
}
