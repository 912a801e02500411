/*
 * Handles the outcome of the automatic login that RegStepCallback starts after a successful
 * registration. On success it shows the login_suc toast and asks ActivityStack to pop back to
 * MainActivity; on failure it toasts the message the login reported.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.base.ActivityStack;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class AutoLoginCallback implements LoginListener {
	final RegStepCallback regStep;
	AutoLoginCallback(RegStepCallback regStepCallback) {
		this.regStep = regStepCallback;
	}
	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			ToastUtil.showToast(regStep.regActivity.context, R.string.login_suc, Toast.LENGTH_SHORT);
			ActivityStack.getInstance().popUntil(MainActivity.class);
		} else {
			ToastUtil.showToast(regStep.regActivity.context, msg, Toast.LENGTH_SHORT);
		}
	}
}
