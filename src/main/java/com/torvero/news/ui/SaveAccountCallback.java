/*
 * Reports the outcome of AccountDialog's save request. Success shows save_suc_title and closes the
 * dialog content through DialogManager. Failure only shows save_failed_title and leaves the dialog
 * as it was.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.ResultCallback;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

final class SaveAccountCallback implements ResultCallback {
	final AccountDialog owner;

	SaveAccountCallback(AccountDialog accountDialog) {
		owner = accountDialog;
	}

	@Override
	public final void onSuccess() {
		ToastUtil.showToast(owner.context, R.string.save_suc_title, Toast.LENGTH_SHORT);
		DialogManager.getInstance(owner.context).startContentAnimation();
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToast(owner.context, R.string.save_failed_title, Toast.LENGTH_SHORT);
	}
}
