package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

/**
 * Sends the token through RequestParams.buildMessageParams. Success means isResponseValid, so data
 * in object form counts as failure.
 */
final class CheckAccountTask implements HttpRequest {
    final RequestLauncher owner;
    private final String token;
    private final ResultCallback callback;

    CheckAccountTask(final RequestLauncher launcher, final String token, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.token = token;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        final Context ctx = this.owner.context;
        return HttpUtil.postForm(ctx,
                RequestParams.buildMessageParams(ctx, this.token),
                String.valueOf(ApiConstants.apiHost) + ApiConstants.apiScript + ApiConstants.actionGetConsultation, false);
    }

    @Override
    public final void onSuccess(final String response) {
        if (ResponseParser.isResponseValid(response)) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure(final String response) {
        this.callback.onFailure();
    }
}
