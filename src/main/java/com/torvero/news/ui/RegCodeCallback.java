/*
 * Receives the verification code requested from RegView. A non-empty code is saved in UserPrefs,
 * and registration is sent at once with the mphone, pwd and repwd field texts; its result goes to
 * RegValidateCallback. An empty code or a failure shows code_error_tip.
 */
package com.torvero.news.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.ResultListener;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class RegCodeCallback implements ResultListener{
	final RegView regView;
	RegCodeCallback(RegView regView) {
		this.regView = regView;
	}
	@Override
	public void onSuccess(String code) {
		if (!"".equals(code)) {
			UserPrefs.getInstance(regView.context).setCode(code);
			// Argument order is phone, password, code, then repeated password.
			new AuthService(regView.context).register(
					((EditText) regView.rootView.findViewById(R.id.mphone)).getText().toString(),
					((EditText) regView.rootView.findViewById(R.id.pwd)).getText().toString(),
					code,
					((EditText) regView.rootView.findViewById(R.id.repwd)).getText().toString(),new RegValidateCallback(this));
		} else {
			ToastUtil.showToast(regView.context, R.string.code_error_tip, Toast.LENGTH_SHORT);
		}
	}
	@Override
	public void onFailure() {
		ToastUtil.showToast(regView.context, R.string.code_error_tip, Toast.LENGTH_SHORT);
	}
}
