/*
 * Posts the user's profile fields and a password change to the user-info action, then reports the
 * outcome to a ResultCallback. execute reads cid and uid from storage and everything else from the
 * AccountEntity. The reply counts as success only when isResponseValid accepts it. This task never
 * touches the progress dialog.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.AccountEntity;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class SaveAccountTask implements HttpRequest {
    private final AccountEntity account;
    final RequestLauncher owner;
    private final ResultCallback callback;

    SaveAccountTask(final RequestLauncher launcher, final AccountEntity account, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.account = account;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        final Context ctx = this.owner.context;
        final HashMap<String, String> params = new HashMap<String, String>();
        // Falls back to "0" when no cid is stored, unlike CommentTask, which sends "".
        params.put("cid", PrefsUtil.loadConfigValue(ctx, "cid", "0"));
        params.put("uid", UserPrefs.getInstance(ctx).getUid());
        params.put("name", account.getName());
        params.put("photo", account.getPhoto());
        params.put("phone", account.getPhone());
        params.put("email", account.getEmail());
        params.put("address", account.getAddress());
        params.put("company", account.getCompany());
        params.put("officephone", account.getOfficephone());
        // The server receives the old password as "pwd" and the new one as "newpwd".
        params.put("pwd", account.getOldpwd());
        params.put("newpwd", account.getNewpwd());
        return HttpUtil.postForm(ctx, params, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionPostUserInfo, false);
    }

    @Override
    public final void onSuccess(final String response) {
        // Accepted only when code is 1 and "data" is an array; object data is reported as failure.
        if (ResponseParser.isResponseValid(response)) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure(final String response) {
        this.callback.onFailure();
    }
}
