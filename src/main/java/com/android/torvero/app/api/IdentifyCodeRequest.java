/*
 * Asks the server to send a verification code to a phone number and reports the parsed response
 * through ResultListener. Execute reads the owning AuthService's context for the cid. On both
 * outcomes, the service's shared progressDialog is dismissed after the listener has run.
 */
package com.android.torvero.app.api;

import android.app.Activity;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class IdentifyCodeRequest implements HttpRequest {
    private final String mobile;
    private final ResultListener listener;
    final AuthService service;

    IdentifyCodeRequest(AuthService service, String mobilephone, ResultListener verifyListener) {
        this.service = service;
        this.mobile = mobilephone;
        this.listener = verifyListener;
    }

    @Override
    public final HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        map.put("mobilephone", mobile);
        // The phone number is sent unchanged; AuthService.sendIdentifyCode does no format check
        // before this request.
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetVerify, false);
    }

    @Override
    public final void onSuccess(String result) {
        // The listener runs before the dialog is dismissed, so it still sees the dialog showing.
        listener.onSuccess(ResponseParser.parseVerify(result));
        try {
            // The dialog is dismissed only when the Activity is not finishing and the dialog is
            // visible. The cast needs an Activity context, and any exception, including a failed
            // cast, is swallowed so the listener's outcome stands.
            if (!((Activity) service.context).isFinishing() && service.progressDialog != null
                    && service.progressDialog.isShowing()) {
                service.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFailure(String error) {
        // The error text is dropped, and the listener only learns that the call failed.
        listener.onFailure();
        try {
            if (!((Activity) service.context).isFinishing() && service.progressDialog != null
                    && service.progressDialog.isShowing()) {
                service.progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
