/*
 * Runs once, posted by AccountDialog's constructor. It logs the status bar height, then hands the
 * blur work to AccountBlurTask through runOnUiThread. That call runs the task at once, because a
 * View post already runs on the UI thread.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.widget.ScrollView;

import com.android.torvero.app.util.AppUtil;
import com.android.torvero.app.util.LogUtil;

final class AccountBgTask implements Runnable {
	/**
	 * The dialog whose context, screen size fields and rootView the blur task reads through
	 * owner.owner.
	 */
	final AccountDialog owner;
	private final ScrollView scrollView;

	AccountBgTask(AccountDialog accountDialog, ScrollView scrollView) {
		owner = accountDialog;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		LogUtil.info("获取宽高行不行",
				"==========>"
						+ AppUtil.getStatusBarHeight(
								(Activity) owner.context));
		((Activity) owner.context).runOnUiThread(new AccountBlurTask(this,
				scrollView));
	}
}
