/*
 * Opens the donation page in SlowWebViewActivity when the header's coffee part is tapped, passing
 * the page title and address as the title and url extras that activity reads.
 */
package com.torvero.news.ui.slowtime;

import android.content.Intent;
import android.view.View;

import com.zpf.slowtime.R;

final class CoffeeClickListener implements View.OnClickListener {

	final AppListAdapter adapter;

	CoffeeClickListener(AppListAdapter appsAdapter) {
		adapter = appsAdapter;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(adapter.context, SlowWebViewActivity.class);
		i.putExtra("title", adapter.context.getResources().getString(R.string.coffee_title));
		i.putExtra("url", "https://donate.example/coffee");
		adapter.context.startActivity(i);
	}

}
