/* Stand-in for the QQ SDK's entry class: no network. Signing in completes at once, as when the
 * person accepts; profile requests and shares are answered as QQ answers a signed-in user. Answers
 * reach the listeners on the main thread. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final String appId;
    private String openId;
    private String accessToken;
    /** The last share handed over; tests read it. */
    public static Bundle lastShare;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Answers at once through onComplete on the calling thread, before returning, with no QQ page
     * shown; the SDK answers only after the person acts.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        openId = Long.toHexString(System.nanoTime()).toUpperCase();
        accessToken = "token-" + openId;
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0).put("openid", openId).put("access_token", accessToken).put("expires_in", 7776000);
        } catch (JSONException ignored) {
        }
        listener.onComplete(reply);
        return 0;
    }

    public int reAuth(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener);
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    /**
     * params and method are ignored here; only user/get_simple_userinfo gets profile fields, and
     * every other path gets just ret 0.
     */
    public void requestAsync(String path, Bundle params, String method, IRequestListener listener, Object state) {
        MAIN.post(() -> {
            if (!isSessionValid()) {
                listener.onHttpStatusException(new com.tencent.open.HttpStatusException("not signed in"), state);
                return;
            }
            try {
                JSONObject reply = new JSONObject().put("ret", 0);
                if (path.equals("user/get_simple_userinfo")) {
                    reply.put("nickname", "qq" + openId).put("figureurl", "").put("figureurl_qq_2", "");
                }
                listener.onComplete(reply, state);
            } catch (JSONException e) {
                listener.onJSONException(e, state);
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        MAIN.post(() -> {
            try {
                listener.onComplete(new JSONObject().put("ret", 0));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), ""));
            }
        });
    }
}
