/*
 * Runnable that starts a QQ share with the given Bundle through the host's tencent instance, with
 * host.qqListener receiving the result. The host context must be an Activity for the cast to work.
 */
package com.android.torvero.app.util;

import android.app.Activity;
import android.os.Bundle;

final class QqShareTask implements Runnable {
    final ShareManager host;
    private final Bundle extras;

    QqShareTask(ShareManager host, Bundle extras) {
        this.host = host;
        this.extras = extras;
    }

	@Override
	public final void run() {
		 this.host.tencent.shareToQQ((Activity) this.host.context, this.extras, this.host.qqListener);
	}
}
