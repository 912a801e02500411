/*
 * Receives a register result for the chain rooted at RegCodeCallback, whose regView supplies the
 * context and rootView. On success it logs in with the mphone and pwd text and the bm user and
 * channel ids from UserPrefs. It passes itself to RegResultCallback for that login. On failure it
 * shows reg_failed and does not read msg.
 */
package com.torvero.news.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class RegValidateCallback implements LoginListener {
	final RegCodeCallback owner;

	RegValidateCallback(RegCodeCallback regCodeCallback) {
		owner = regCodeCallback;
	}

	@Override
	public final void onResult(boolean result, String msg) {
		if (result) {
			// 注册成功
			AuthService service = new AuthService(owner.regView.context);
			// Login uses the pwd field, not repwd, read from the view at this moment.
			service.login(((EditText) owner.regView.rootView.findViewById(R.id.mphone))
					.getText().toString(),
					((EditText) owner.regView.rootView.findViewById(R.id.pwd))
							.getText().toString(), UserPrefs.getInstance(
							owner.regView.context).getBmUserid(),
					UserPrefs.getInstance(owner.regView.context)
							.getBmChannelId(), new RegResultCallback(this));
		} else {
			// 注册失败
			ToastUtil.showToast(owner.regView.context, R.string.reg_failed, Toast.LENGTH_SHORT);
		}
	}
}
