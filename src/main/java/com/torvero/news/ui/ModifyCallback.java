package com.torvero.news.ui;

import com.android.torvero.app.api.ResultCallback;
import com.torvero.news.ui.about.AccountActivity;

/**
 * Both callbacks are empty, and host is never read.
 */
final class ModifyCallback implements ResultCallback {

	final AccountActivity host;

	ModifyCallback(AccountActivity paramModifyActivity) {
		this.host = paramModifyActivity;
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onSuccess() {
	}
}
