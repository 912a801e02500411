/*
 * Fetches all background images in a single page, page 1 with Integer.MAX_VALUE as the size, and
 * passes the parsed list or a failure to ImageListListener.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

final class PageListRequest implements HttpRequest {
    private final int page;
    private final int pageSize;
    private final ImageListListener callback;
    final LoadingRequester service;
    PageListRequest(LoadingRequester service, ImageListListener callback) {
        this.service = service;
        this.page = 1;
        // Integer.MAX_VALUE lets one request cover the entire list, so callers never page through
        // it.
        this.pageSize = Integer.MAX_VALUE;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        return HttpUtil.postForm(context, RequestParams.buildPageParams(context, page, pageSize), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetBgImage, false);
    }

    @Override
    public void onSuccess(String result) {
        callback.onLoaded(ResponseParser.parseImageList(result));
    }

    @Override
    public void onFailure(String error) {
        // The error text is dropped before the listener is told of the failure.
        callback.onFailure();
    }
}
