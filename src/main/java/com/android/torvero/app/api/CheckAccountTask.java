/*
 * Posts a chat message to the consultation action and reports the outcome to a ResultCallback that
 * receives no payload. execute reads the context from the owning RequestLauncher, and onSuccess or
 * onFailure then turns the reply into one callback call.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

/**
 * Sends the chat message through RequestParams.buildMessageParams. Success means isResponseValid, so data
 * in object form counts as failure.
 */
final class CheckAccountTask implements HttpRequest {
    final RequestLauncher owner;
    private final String message;
    private final ResultCallback callback;

    CheckAccountTask(final RequestLauncher launcher, final String message, final ResultCallback cb) {
        super();
        this.owner = launcher;
        this.message = message;
        this.callback = cb;
    }

    @Override
    public final HttpResult execute() {
        // The launcher's context is used both to build the form parameters and to make the POST.
        final Context ctx = this.owner.context;
        return HttpUtil.postForm(ctx,
                RequestParams.buildMessageParams(ctx, this.message),
                ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetConsultation, false);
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
        // A transport-level failure ignores the body and reports failure directly.
        this.callback.onFailure();
    }
}
