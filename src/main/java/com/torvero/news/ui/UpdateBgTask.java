/*
 * Runs once, posted by UpdateDialog's constructor. It logs the status bar height and hands
 * UpdateBlurTask to runOnUiThread. Being already on the UI thread through the View post, that runs
 * the blur at once.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.widget.ScrollView;

import com.android.torvero.app.util.AppUtil;
import com.android.torvero.app.util.LogUtil;

final class UpdateBgTask implements Runnable {
	/**
	 * The update dialog whose context, screen fields and rootView UpdateBlurTask reads through
	 * owner.owner.
	 */
	final UpdateDialog owner;
	private final ScrollView scrollView;

	UpdateBgTask(UpdateDialog updateDialog, ScrollView scrollView) {
		owner = updateDialog;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		LogUtil.info("获取宽高行不行",
				"==========>"
						+ AppUtil.getStatusBarHeight(
								(Activity) owner.context));
		((Activity) owner.context).runOnUiThread(new UpdateBlurTask(this,
				scrollView));
	}
}
