/*
 * Handles the result of a login started from LoginView. Success shows login_suc and pops the
 * activity stack to MainActivity. Failure shows the fixed login_error_tip and does not read
 * errorMsg.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.base.ActivityStack;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class LoginResultCallback implements LoginListener {
	final LoginView owner;

	LoginResultCallback(LoginView loginView) {
		owner = loginView;
	}

	@Override
	public final void onResult(boolean result, String errorMsg) {
		if (result) {
			ToastUtil.showToast(owner.context, R.string.login_suc, Toast.LENGTH_SHORT);
			ActivityStack.getInstance().popUntil(MainActivity.class);
		} else {
			ToastUtil.showToast(owner.context, R.string.login_error_tip, Toast.LENGTH_SHORT);
		}
	}
}
