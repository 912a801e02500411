/*
 * Callback for a ResultCallback request on behalf of an AccountActivity; onSuccess and onFailure
 * are both empty, so neither outcome changes anything.
 */
package com.torvero.news.ui;

import com.android.torvero.app.api.ResultCallback;
import com.torvero.news.ui.about.AccountActivity;

final class ModifyCallback implements ResultCallback {

	final AccountActivity host;

	ModifyCallback(AccountActivity accountActivity) {
		this.host = accountActivity;
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onSuccess() {
	}
}
