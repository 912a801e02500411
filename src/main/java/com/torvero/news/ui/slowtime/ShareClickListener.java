/*
 * Shows the hosting activity's share dialog when the header's share part is tapped; the adapter's
 * context must be a BaseActivity.
 */
package com.torvero.news.ui.slowtime;

import android.view.View;

import com.android.torvero.app.base.BaseActivity;

final class ShareClickListener implements View.OnClickListener {

	final AppListAdapter adapter;

	ShareClickListener(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}

	@Override
	public final void onClick(View v) {
		((BaseActivity) adapter.context).setDialogVisible(true);
	}

}
