/*
 * Fetches the profile of the user whose uid is stored in UserPrefs and passes the parsed
 * AccountEntity to AccountCallback.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class UserInfoRequest implements HttpRequest {
    private final AccountCallback callback;
    final AuthService service;
    UserInfoRequest(AuthService service, AccountCallback callback) {
        this.service = service;
        this.callback = callback;
    }
    @Override
    public final HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        // The uid is read when execute runs, so it must already be stored; with none stored, an
        // empty uid is sent.
        map.put("uid", UserPrefs.getInstance(context).getUid());
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetUserInfo, false);
    }

    @Override
    public final void onSuccess(String result) {
        // Parsing is left to ResponseParser.parseAccount, and the callback receives whatever it
        // returns.
        callback.onAccount(ResponseParser.parseAccount(result));
    }

    @Override
    public final void onFailure(String error) {
        callback.onFailure();
    }
}
