/*
 * Posted to the UI thread by QqShareListener after an authorization failure; it re-runs reAuth
 * with that listener's scope and a new QqUiListener, whose callbacks do nothing.
 */
package com.android.torvero.app.util;

import android.app.Activity;

final class QqReAuthTask implements Runnable {
    final QqShareListener listener;

    QqReAuthTask(QqShareListener listener) {
        this.listener = listener;
    }

    public final void run() {
        this.listener.host.tencent.reAuth((Activity) this.listener.host.context, this.listener.scope, new QqUiListener(this.listener.host));
    }
}
