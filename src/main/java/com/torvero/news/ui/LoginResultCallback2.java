package com.torvero.news.ui;

import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

/**
 * Only the success flag is used; msg is ignored and a fixed message is shown.
 */
final class LoginResultCallback2 implements LoginListener {
	
	final LoginView loginView;
	
	LoginResultCallback2(LoginView loginView) {
		this.loginView = loginView;
	}
	
	@Override
	public final void onResult(boolean result, String msg) {
		if (result) {
			// On success, the content animation starts before the toast.
			DialogManager.getInstance(this.loginView.context).startContentAnimation();
			ToastUtil.showToast(this.loginView.context, R.string.login_suc, 0);
		} else {
			ToastUtil.showToast(this.loginView.context, R.string.login_error_tip, 0);
		}
	}
}
