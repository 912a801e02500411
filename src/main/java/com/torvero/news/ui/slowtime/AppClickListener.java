/*
 * Handles a tap on an app row's download button: entries flagged as ads go to the ad library, and
 * all others open the entry's URL.
 */
package com.torvero.news.ui.slowtime;

import android.view.View;

import com.android.torvero.app.entity.AppEntity;
import com.android.torvero.app.util.AppUtil;

final class AppClickListener implements View.OnClickListener {

	private final AppEntity app;
	final AppListAdapter adapter;

	AppClickListener(AppListAdapter appsAdapter, AppEntity appEntity) {
		adapter = appsAdapter;
		app = appEntity;
	}

	@Override
	public final void onClick(View v) {
		if (app.isAd()) {
			// The adapter's context is cast to the library type h, so the hosting context must
			// implement it or the tap throws ClassCastException.
			com.dlnetwork.b.a(adapter.context, app.getAppname(), com.dlnetwork.a_2.ADLIST, (com.dlnetwork.h) adapter.context);
		} else {
			AppUtil.openUrl(adapter.context, app.getUrl());
		}
	}
}
