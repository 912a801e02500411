/*
 * Reacts to a registration result for RegActivity. On success it logs in with the phone and
 * password still in RegActivity's fields plus the user and channel ids from UserPrefs, and passes
 * the outcome to AutoLoginCallback. On failure it shows reg_failed and ignores msg.
 */
package com.torvero.news.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.LoginListener;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class RegStepCallback implements LoginListener {
	final RegActivity regActivity;
	RegStepCallback(RegActivity regActivity) {
		this.regActivity = regActivity;
	}
	@Override
	public void onResult(boolean result, String msg) {
		if (result) {
			new AuthService(this.regActivity.context).login(
					((EditText) this.regActivity.findViewById(R.id.mphone)).getText().toString(),
					((EditText) this.regActivity.findViewById(R.id.pwd)).getText().toString(),
					UserPrefs.getInstance(this.regActivity.context).getBmUserid(),
					UserPrefs.getInstance(this.regActivity.context).getBmChannelId(),
					new AutoLoginCallback(this));
		} else {
			ToastUtil.showToast(this.regActivity.context, R.string.reg_failed, Toast.LENGTH_SHORT);
		}
	}
}
