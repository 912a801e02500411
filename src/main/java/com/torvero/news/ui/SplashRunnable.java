/*
 * Waits one second on whatever thread runs it. It then opens LoadHelpActivity when the "first"
 * preference is empty, or MainActivity otherwise, and finishes LoadActivity either way.
 */
package com.torvero.news.ui;

import android.content.Intent;

final class SplashRunnable implements Runnable {
	final LoadActivity owner;

	SplashRunnable(LoadActivity loadActivity) {
		owner = loadActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if ("".equals(owner.getPreference("first"))) {
			owner.startActivity(new Intent(owner.context,
					LoadHelpActivity.class));
			owner.finish();
		} else {
			owner.startActivity(new Intent(owner.context, MainActivity.class));
			owner.finish();
		}
	}
}
