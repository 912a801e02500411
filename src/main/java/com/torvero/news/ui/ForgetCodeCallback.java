/*
 * Second step of ForgetDialog's reset flow, run when the identify-code request for the entered
 * phone returns. A non-empty session id is saved as the code in UserPrefs. It is then passed to
 * AuthService.register with the dialog's mphone, pwd and repwd text, and ForgetRegCallback handles
 * that result.
 */
package com.torvero.news.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.ResultListener;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class ForgetCodeCallback implements ResultListener {
	final ForgetDialog owner;

	ForgetCodeCallback(ForgetDialog forgetDialog) {
		owner = forgetDialog;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToast(owner.context, R.string.code_error_tip, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onSuccess(String sessionId) {
		// A null sessionId passes this test and is stored and sent like any other value; only the
		// empty string leads to code_error_tip.
		if (!"".equals(sessionId)) {
			UserPrefs.getInstance(owner.context).setCode(sessionId);
			AuthService service = new AuthService(owner.context);
			// The session id fills the third argument, the slot RegActivity fills from its code
			// field.
			service.register(
					((EditText) owner.rootView.findViewById(R.id.mphone))
							.getText().toString(),
					((EditText) owner.rootView.findViewById(R.id.pwd))
							.getText().toString(), sessionId,
					((EditText) owner.rootView.findViewById(R.id.repwd))
							.getText().toString(), new ForgetRegCallback(this));
		} else {
			ToastUtil.showToast(owner.context, R.string.code_error_tip, Toast.LENGTH_SHORT);
		}
	}
}
