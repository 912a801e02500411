/*
 * Posts a text status update to a fixed Weibo endpoint with the given access token, then reports
 * the outcome to the callback. Success is read straight from the Weibo reply, without
 * ResponseParser.
 */
package com.android.torvero.app.api;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class WeiboShareTask implements HttpRequest {
    private final String accessToken;
    private final String status;
    final RequestLauncher owner;
    private final ResultCallback callback;

    WeiboShareTask(final RequestLauncher launcher, final String accessToken, final String status, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.accessToken = accessToken;
        this.status = status;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        final Context ctx = this.owner.context;
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken);
        params.put("status", status);
        // Unlike the other tasks, the URL does not use ApiConstants.apiHost.
        return HttpUtil.postForm(ctx, params, "https://api.weibo.com/2/statuses/update.json", false);
    }

    @Override
    public final void onSuccess(final String response) {
        try {
            final JSONObject obj = new JSONObject(response);
            // Success needs an "id" whose string form isn't "0"; {"id":123} succeeds, while a
            // reply with no "id" or with id "0" fails.
            if (obj.has("id") && !"0".equals(obj.getString("id"))) {
                this.callback.onSuccess();
            } else {
                this.callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON also counts as failure.
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure(final String response) {
        callback.onFailure();
    }
}
