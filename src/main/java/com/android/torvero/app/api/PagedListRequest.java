/*
 * Loads one page of the app list, 20 entries per page, and delivers the parsed map to
 * HashMapListener. On both outcomes, the LoadingRequester's refresh mark is cleared before the
 * listener is notified.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class PagedListRequest implements HttpRequest {
    private final boolean refresh;
    private final int page;
    private final int pageSize;
    private final HashMapListener callback;
    final LoadingRequester service;
    PagedListRequest(LoadingRequester service, int page, HashMapListener callback) {
        this.service = service;
        // Always false, so postForm never receives a refresh request from this class.
        this.refresh = false;
        this.page = page;
        // The page size is fixed at 20; only the page number comes from the caller.
        this.pageSize = 20;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetAppList, refresh);
    }

    @Override
    public void onSuccess(String result) {
        // The mark is cleared on both paths, so it never stays set after this request ends.
        service.removeRefreshMark();
        callback.onLoaded(ResponseParser.parseAppList(result));
    }

    @Override
    public void onFailure(String error) {
        service.removeRefreshMark();
        callback.onFailure();
    }
}
