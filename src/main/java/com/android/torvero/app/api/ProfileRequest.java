/*
 * Fetches the API key configuration, sending only the cid parameter, and passes the parsed result
 * to ConfigListener.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

final class ProfileRequest implements HttpRequest {
    final LoadingRequester service;
    private final ConfigListener callback;
    ProfileRequest(LoadingRequester service, ConfigListener callback) {
        this.service = service;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        // The form comes from RequestParams.buildCidParams, and postForm gets false as its last
        // argument.
        return HttpUtil.postForm(context, RequestParams.buildCidParams(context), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetApiKey, false);
    }

    @Override
    public void onSuccess(String result) {
        callback.onLoaded(ResponseParser.parseConfig(result));
    }

    @Override
    public void onFailure(String error) {
    }
}
