/*
 * Turns a login result into UI feedback. It keeps the LoginView given at construction and uses
 * that view's context on each result, both for the dialog manager and for the toast. Every failure
 * shows the same text.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

/**
 * Only the success flag is used; msg is ignored and a fixed message is shown.
 */
final class LoginDialogCallback implements LoginListener {
	
	/**
	 * Final, so the callback always reports to the view it was made with.
	 */
	final LoginView loginView;
	
	LoginDialogCallback(LoginView loginView) {
		this.loginView = loginView;
	}
	
	@Override
	public final void onResult(boolean result, String msg) {
		if (result) {
			// On success, the content animation starts before the toast.
			DialogManager.getInstance(this.loginView.context).startContentAnimation();
			ToastUtil.showToast(this.loginView.context, R.string.login_suc, Toast.LENGTH_SHORT);
		} else {
			ToastUtil.showToast(this.loginView.context, R.string.login_error_tip, Toast.LENGTH_SHORT);
		}
	}
}
