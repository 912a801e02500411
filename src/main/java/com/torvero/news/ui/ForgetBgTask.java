/*
 * Runs once, posted by ForgetDialog's constructor. It logs the status bar height, then passes the
 * blur work to ForgetBlurTask with runOnUiThread. Since a View post already runs on the UI thread,
 * that task runs at once.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.widget.ScrollView;

import com.android.torvero.app.util.AppUtil;
import com.android.torvero.app.util.LogUtil;

final class ForgetBgTask implements Runnable {
	/**
	 * The reset dialog whose context, screen size fields and rootView ForgetBlurTask reaches
	 * through owner.owner.
	 */
	final ForgetDialog owner;
	private final ScrollView scrollView;

	ForgetBgTask(ForgetDialog forgetDialog, ScrollView scrollView) {
		owner = forgetDialog;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		LogUtil.info("获取宽高行不行",
				"==========>"
						+ AppUtil.getStatusBarHeight(
								(Activity) owner.context));
		((Activity) owner.context).runOnUiThread(new ForgetBlurTask(this,
				scrollView));
	}
}
