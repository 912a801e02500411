/*
 * Interprets the login response for LoginRequest and reports it to LoginListener. A code of 1
 * counts as success: it stores uid, phone and password in UserPrefs, then chains fetchUserInfo so
 * that UserInfoCallback can fill in name, email and icon.
 */
package com.android.torvero.app.api;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements ResponseListener {
    private final LoginListener listener;
    private final String password;
    private final String mobile;
    final AuthService service;
    LoginCallback(AuthService service, LoginListener listener, String mobilephone, String password) {
        this.service = service;
        this.listener = listener;
        this.mobile = mobilephone;
        this.password = password;
    }


    @Override
    public final void onFinish() {
        // Called on network failure, which is reported as an unsuccessful login with an empty
        // message.
        listener.onResult(false, "");
    }

    @Override
    public final void onResult(String result) {
        try {
            JSONObject resultObj = new JSONObject(result);
            if (resultObj.getInt("code") == 1) {
                // The listener hears of success before the uid is stored, so code in its onResult
                // cannot yet read the new uid from UserPrefs.
                listener.onResult(true, "");
                UserPrefs.getInstance(service.context).setUid(resultObj.getJSONObject("data").getString("uid"));
                UserPrefs.getInstance(service.context).setMobilePhone(mobile);
                UserPrefs.getInstance(service.context).setLoginKey(password);
                // Must follow setUid, because UserInfoRequest sends the stored uid.
                service.fetchUserInfo(new UserInfoCallback(this));
            } else {
                // Any code other than 1 is a failure; the server's message is passed on when
                // present, and an empty message otherwise.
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
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable text or a missing code field is reported as a failure with an empty
            // message.
            listener.onResult(false, "");
        }
    }
}
