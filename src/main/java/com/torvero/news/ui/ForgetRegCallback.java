/*
 * Third step of the reset flow, receiving the register result from the call ForgetCodeCallback
 * makes. On success it logs in with the dialog's mphone and pwd text and the bm user and channel
 * ids kept in UserPrefs. ForgetResultCallback handles that login. On failure it shows
 * forget_failed_title and stops; the msg argument is not read.
 */
package com.torvero.news.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class ForgetRegCallback implements LoginListener {
	final ForgetCodeCallback owner;

	ForgetRegCallback(ForgetCodeCallback forgetCodeCallback) {
		owner = forgetCodeCallback;
	}

	@Override
	public final void onResult(boolean result, String msg) {
		if (result) {
			// The fields are read again now, so any edit made while register was running is what
			// login sends.
			AuthService service = new AuthService(owner.owner.context);
			service.login(
					((EditText) owner.owner.rootView.findViewById(R.id.mphone))
							.getText().toString(),
					((EditText) owner.owner.rootView.findViewById(R.id.pwd))
							.getText().toString(), UserPrefs.getInstance(
							owner.owner.context).getBmUserid(),
					UserPrefs.getInstance(owner.owner.context)
							.getBmChannelId(), new ForgetResultCallback(this));
		} else {
			ToastUtil.showToast(owner.owner.context, R.string.forget_failed_title, Toast.LENGTH_SHORT);
		}
	}
}
