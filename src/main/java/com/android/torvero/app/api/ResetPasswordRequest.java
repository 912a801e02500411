/*
 * Posts phone, verification code and password to the registration action and forwards the raw
 * response to a ResponseListener, which AuthService.register sets to RegisterCallback. On both
 * success and failure, it dismisses the owning AuthService's progressDialog after the callback
 * runs, but only if the Activity is not finishing.
 */
package com.android.torvero.app.api;

import android.app.Activity;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class ResetPasswordRequest implements HttpRequest {
    private final String mobile;
    private final String password;
    private final String code;
    private final ResponseListener callback;
    /**
     * Supplies the context for the form and the dialog to dismiss; AuthService.register passes a
     * freshly built instance.
     */
    final AuthService service;

    ResetPasswordRequest(AuthService service, String mobilePhone, String password, String code, ResponseListener registerCallback) {
        this.service = service;
        this.mobile = mobilePhone;
        this.password = password;
        this.code = code;
        this.callback = registerCallback;
    }

    @Override
    public final HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        map.put("mobilephone", mobile);
        // The code is sent as identifycode; nothing on this path checks that it is non-empty.
        map.put("identifycode", code);
        map.put("pwd", password);
        // Posted to the actionPostReg action.
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionPostReg, false);
    }

    @Override
    public final void onSuccess(String result) {
        // The raw body is handed over unparsed; RegisterCallback decides success from its code
        // field.
        callback.onResult(result);
        try {
            // Dismissing needs an Activity context; a failed cast or a failed dismiss is caught
            // and ignored.
            if (!((Activity) service.context).isFinishing() && service.progressDialog != null
                    && service.progressDialog.isShowing()) {
                service.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFailure(String error) {
        // Network errors become onFinish, which RegisterCallback reports as a failure with an
        // empty message; the error text is not passed on.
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
