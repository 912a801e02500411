/*
 * Interprets the registration response for ResetPasswordRequest and reports it to LoginListener. A
 * code of 1 counts as success and stores the returned uid in UserPrefs. Any other code passes the
 * server's message to the listener and also shows it as a toast.
 */
package com.android.torvero.app.api;

import android.widget.Toast;

import com.android.torvero.app.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCallback implements ResponseListener {
    final AuthService service;
    private final LoginListener listener;

    RegisterCallback(AuthService service, LoginListener listener) {
        this.service = service;
        this.listener = listener;
    }
    @Override
    public void onFinish() {
        // A network failure is reported as an unsuccessful result with an empty message.
        listener.onResult(false, "");
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultObj = new JSONObject(result);
            if (resultObj.getInt("code") == 1) {
                listener.onResult(true, "");
                // Only the uid is stored here; unlike login, no phone, password or user info fetch
                // follows.
                UserPrefs.getInstance(service.context).setUid(resultObj.getJSONObject("data").getString("uid"));
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("message")) {
                        listener.onResult(false, json.getString("message"));
                    } else {
                        listener.onResult(false, "");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // The same message is also shown as a short toast after the listener has received
                // it.
                ToastUtil.showToast(service.context,resultObj.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON or missing fields end as a failure with an empty message.
            listener.onResult(false, "");
        }
    }
}
