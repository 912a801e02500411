/*
 * Reports the result of saving the account. Success shows a toast and reloads the account, so the
 * form and prefs take the server's values; failure only shows a toast.
 */
package com.torvero.news.ui.about;

import android.widget.Toast;

import com.android.torvero.app.api.ResultCallback;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class SaveAccountCallback implements ResultCallback {
    final AccountActivity activity;
    SaveAccountCallback(AccountActivity a) {
        this.activity = a;
    }

    @Override
    public final void onSuccess() {
        ToastUtil.showToast(activity.context, R.string.save_suc_title, Toast.LENGTH_SHORT);
        activity.loadAccount();
    }

    @Override
    public final void onFailure() {
        ToastUtil.showToast(activity.context, R.string.save_failed_title, Toast.LENGTH_SHORT);
    }
}
