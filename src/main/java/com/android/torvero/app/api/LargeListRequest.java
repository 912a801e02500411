/*
 * Fetches the background music list as a single page of up to 100 entries and passes the parsed
 * URLs to ArrayListListener.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

final class LargeListRequest implements HttpRequest {
    private final int page;
    private final int pageSize;
    private final ArrayListListener callback;
    final LoadingRequester service;
    LargeListRequest(LoadingRequester service, ArrayListListener callback) {
        this.service = service;
        this.page = 1;
        // Fixed at page 1 with 100 entries, so entries beyond the first 100 are never requested.
        this.pageSize = 100;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        // Page and size go through RequestParams.buildPageParams rather than a hand-built map.
        return HttpUtil.postForm(context, RequestParams.buildPageParams(context, page, pageSize), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetBgMusic, false);
    }

    @Override
    public void onSuccess(String result) {
        callback.onLoaded(ResponseParser.parseMusicUrls(result));
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure();
    }
}
