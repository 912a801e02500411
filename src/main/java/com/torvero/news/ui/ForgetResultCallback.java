/*
 * Last step of the reset flow, receiving the login result. Success closes the dialog content
 * through DialogManager, shows forget_suc_title and pops the activity stack to MainActivity.
 * Failure shows the msg text that the login returned.
 */
package com.torvero.news.ui;

import android.widget.Toast;

import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.base.ActivityStack;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

final class ForgetResultCallback implements LoginListener {
	final ForgetRegCallback owner;

	ForgetResultCallback(ForgetRegCallback forgetRegCallback) {
		owner = forgetRegCallback;
	}

	@Override
	public final void onResult(boolean result, String msg) {
		// The context sits three owner hops away: ForgetRegCallback, then ForgetCodeCallback, then
		// ForgetDialog.
		if (result) {
			// 注册登录成功
			DialogManager.getInstance(owner.owner.owner.context)
					.startContentAnimation();
			ToastUtil.showToast(owner.owner.owner.context,
					R.string.forget_suc_title, Toast.LENGTH_SHORT);

			ActivityStack.getInstance().popUntil(MainActivity.class);
		} else {
			// 注册登录失败
			ToastUtil.showToast(owner.owner.owner.context, msg, Toast.LENGTH_SHORT);
		}
	}
}
