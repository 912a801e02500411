/*
 * Blocks its thread for one second, then sends empty message 3 to the host's shareHandler. An
 * interrupt skips the message, and running this on the UI thread would freeze the UI for that
 * second.
 */
package com.android.torvero.app.util;

final class SplashDelayTask implements Runnable {
    final ShareManager host;

    SplashDelayTask(ShareManager host) {
        this.host = host;
    }

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
			this.host.shareHandler.sendEmptyMessage(3);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}
}
