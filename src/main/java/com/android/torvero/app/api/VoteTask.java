/*
 * Submits the user's choices for one vote and reports the outcome to the callback. On both
 * completion paths the callback runs first and the launcher's progress dialog is dismissed
 * afterwards, so the callback sees the dialog still showing. The owner's context must be an
 * Activity because of the cast.
 */
package com.android.torvero.app.api;

import android.app.Activity;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

import java.util.HashMap;

final class VoteTask implements HttpRequest {
    private final String voteId;
    private final String voteOptions;
    final RequestLauncher owner;
    private final ResultCallback callback;

    VoteTask(final RequestLauncher launcher, final String voteId, final String voteOptions, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.voteId = voteId;
        this.voteOptions = voteOptions;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        final Context ctx = this.owner.context;
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", UserPrefs.getInstance(ctx).getUid());
        params.put("voteid", voteId);
        // voteOptions is forwarded as one string, in whatever encoding the caller built.
        params.put("voteoptions", voteOptions);
        return HttpUtil.postForm(ctx, params, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionPostVote, false);
    }

    @Override
    public final void onSuccess(final String response) {
        // handleVoteResult shows a toast as a side effect and returns true only for code 1 with no
        // "errormessage".
        if (ResponseParser.handleVoteResult(this.owner.context, response)) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
        if (!((Activity) this.owner.context).isFinishing() && this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(final String response) {
        this.callback.onFailure();
        // The dialog is dismissed after the failure callback, and only while the activity is not
        // finishing and the dialog is showing.
        if (!((Activity) this.owner.context).isFinishing() && this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
            this.owner.progressDialog.dismiss();
        }
    }
}
