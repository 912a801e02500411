/*
 * Click handler for one call row. It builds a tel: URI from the entity's phone and starts an
 * ACTION_DIAL intent through the adapter's context. That opens the dialer with the number filled
 * in but does not place the call.
 */
package com.torvero.news.ui.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.torvero.app.entity.CallEntity;

final class CallItemClickListener implements android.view.View.OnClickListener {

	final CallAdapter adapter;
	private final CallEntity entity;

	CallItemClickListener(CallAdapter callAdapter, CallEntity callEntity) {
		this.adapter = callAdapter;
		this.entity = callEntity;
	}

	@Override
	public final void onClick(View v) {
		final Context context = adapter.context;
		final Uri uri = Uri.parse("tel:" + entity.getPhone());
		context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}
}
