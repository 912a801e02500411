/*
 * Uploads a status with a picture file to a fixed Weibo endpoint, then reports the outcome to the
 * callback. execute hands the token, text and path to HttpUtil.uploadFile. onSuccess applies the
 * same non-"0" id check as WeiboShareTask.
 */
package com.android.torvero.app.api;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class WeiboUploadTask implements HttpRequest {
    private final String accessToken;
    private final String status;
    final RequestLauncher owner;
    private final String picPath;
    private final ResultCallback callback;

    WeiboUploadTask(final RequestLauncher launcher, final String accessToken, final String status, final String picPath, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.accessToken = accessToken;
        this.status = status;
        this.picPath = picPath;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        // Any protocol or I/O error is logged and turned into a null result.
        try {
            // No context is used here; the file path and token go straight to the upload helper.
            return HttpUtil.uploadFile("https://api.weibo.com/2/statuses/upload.json", accessToken, status, picPath);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onSuccess(final String response) {
        try {
            final JSONObject obj = new JSONObject(response);
            // Success needs an "id" whose string form isn't "0"; a missing id, id "0" or a body
            // that isn't JSON all report failure.
            if (obj.has("id") && !"0".equals(obj.getString("id"))) {
                this.callback.onSuccess();
            } else {
                this.callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure(final String response) {
        // The response body is ignored on failure.
        callback.onFailure();
    }
}
