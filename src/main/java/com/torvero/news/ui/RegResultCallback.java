/*
 * Final step of registration, receiving the login that RegValidateCallback starts after a
 * successful register. Success closes the dialog content via DialogManager, shows reg_login_suc
 * and pops the stack to MainActivity. Failure shows the message the login returned. The context is
 * reached through outerRegValidate.owner.regView.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.base.ActivityStack;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

final class RegResultCallback implements LoginListener {
	final RegValidateCallback outerRegValidate;

	RegResultCallback(RegValidateCallback regValidateCallback) {
		outerRegValidate = regValidateCallback;
	}

	@Override
	public final void onResult(boolean result, String msg) {
		if (result) {
			// 注册登录成功
			DialogManager.getInstance(outerRegValidate.owner.regView.context)
					.startContentAnimation();
			ToastUtil.showToast(outerRegValidate.owner.regView.context,
					R.string.reg_login_suc, Toast.LENGTH_SHORT);
			ActivityStack.getInstance().popUntil(MainActivity.class);
		} else {
			// 注册登录失败
			ToastUtil.showToast(outerRegValidate.owner.regView.context, msg, Toast.LENGTH_SHORT);
		}
	}
}
