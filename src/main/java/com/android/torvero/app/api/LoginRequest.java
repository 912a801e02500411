/*
 * Posts the login form and forwards the raw response to a ResponseListener, which in AuthService's
 * flow is LoginCallback. On either outcome, it then dismisses the AuthService's shared
 * progressDialog if the Activity is still alive and the dialog is showing.
 */
package com.android.torvero.app.api;

import android.app.Activity;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class LoginRequest implements HttpRequest {
    private final String mobile;
    private final String password;
    private final String userId;
    private final String channelId;
    private final ResponseListener callback;
    final AuthService service;
    LoginRequest(AuthService service, String mobilephone, String password, String userId, String channelId, ResponseListener loginCallback) {
        this.service = service;
        this.mobile = mobilephone;
        this.password = password;
        this.userId = userId;
        this.channelId = channelId;
        this.callback = loginCallback;
    }
    @Override
    public final HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        // The cid falls back to "0" when no config value is stored.
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        map.put("mobilephone", mobile);
        // The password is sent as given, in the pwd field.
        map.put("pwd", password);
        // The userId and channelId come straight from AuthService.login's arguments and are put
        // unchecked.
        map.put("userId", userId);
        map.put("channelId", channelId);
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionPostLogin, false);
    }

    @Override
    public final void onSuccess(String result) {
        // The raw body goes to the callback, which does all JSON parsing; this class only chooses
        // between onResult and onFinish.
        callback.onResult(result);
        try {
            // The cast needs an Activity context; any exception from it or from dismiss is
            // swallowed, so it cannot undo the result already delivered.
            if (!((Activity) service.context).isFinishing() && service.progressDialog != null
                    && service.progressDialog.isShowing()) {
                service.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFailure(String error) {
        // A network failure maps to onFinish, which LoginCallback reports as an unsuccessful login
        // with an empty message.
        callback.onFinish();
        try {
            if (!((Activity) service.context).isFinishing() && service.progressDialog != null
                    && service.progressDialog.isShowing()) {
                service.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
