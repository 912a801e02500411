/*
 * Starts TeamActivity from the adapter's context when the header's team part is tapped.
 */
package com.torvero.news.ui.slowtime;

import android.content.Intent;
import android.view.View;

final class TeamClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	TeamClickListener(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, TeamActivity.class));
	}
}
