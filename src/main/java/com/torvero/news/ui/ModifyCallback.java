package com.torvero.news.ui;

import com.android.torvero.app.api.ResultCallback;

/**
 * Both callbacks are empty, and host is never read.
 */
final class ModifyCallback implements ResultCallback {

	final ModifyActivity host;

	ModifyCallback(ModifyActivity paramModifyActivity) {
		this.host = paramModifyActivity;
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onSuccess() {
	}
}
