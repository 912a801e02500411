/*
 * Posts a comment on an article, then dismisses the launcher's progress dialog and reports the
 * outcome to the callback. execute builds the form from stored config, the current user and the
 * constructor arguments. Both completion paths close the dialog before the callback runs, so the
 * callback sees it already gone.
 */
package com.android.torvero.app.api;

import android.app.Activity;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class CommentTask implements HttpRequest {
    private final String articleId;
    private final String message;
    final RequestLauncher owner;
    private final ResultCallback callback;

    CommentTask(final RequestLauncher launcher, final String articleId, final String message, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.articleId = articleId;
        this.message = message;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        final Context ctx = this.owner.context;
        final HashMap<String, String> params = new HashMap<String, String>();
        // When no cid is stored, an empty string is sent; SaveAccountTask falls back to "0"
        // instead.
        params.put("cid", PrefsUtil.loadConfigValue(ctx, "cid", ""));
        params.put("uid", UserPrefs.getInstance(ctx).getUid());
        params.put("aid", articleId);
        params.put("msg", message);
        // An empty stored name is replaced by a fixed fallback name string; any other name is sent
        // as is.
        params.put("username", UserPrefs.getInstance(ctx).getName().equals("") ? "\u533f\u540d\u7528\u6237" : UserPrefs.getInstance(ctx).getName());
        return HttpUtil.postForm(ctx, params, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionPostComment, false);
    }

    @Override
    public final void onSuccess(final String response) {
        // The owner's context must be an Activity, or this cast throws. The dialog is dismissed
        // only while the activity is not finishing and the dialog exists and is showing.
        if (!((Activity) this.owner.context).isFinishing() && this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        // Success requires code 1 with "data" as a JSON array; an empty array still counts as
        // success.
        if (ResponseParser.hasData(response)) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure(final String response) {
        if (!((Activity) this.owner.context).isFinishing() && this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
        this.callback.onFailure();
    }
}
