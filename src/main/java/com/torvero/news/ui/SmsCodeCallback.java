/*
 * Handles a verification code result for RegActivity. A non-empty code is stored in UserPrefs and
 * code_suc_tip is shown; an empty code or a failure shows code_error_tip. Unlike RegCodeCallback,
 * it does not start registration.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.ResultListener;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class SmsCodeCallback implements ResultListener {
	final RegActivity regActivity;
	SmsCodeCallback(RegActivity regActivity) {
		this.regActivity = regActivity;
	}
	@Override
	public void onSuccess(String code) {
		if (!"".equals(code)) {
			UserPrefs.getInstance(this.regActivity.context).setCode(code);
			ToastUtil.showToast(this.regActivity.context, R.string.code_suc_tip, Toast.LENGTH_SHORT);
		} else {
			ToastUtil.showToast(this.regActivity.context, R.string.code_error_tip, Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onFailure() {
		ToastUtil.showToast(this.regActivity.context, R.string.code_error_tip, Toast.LENGTH_SHORT);
	}
}
