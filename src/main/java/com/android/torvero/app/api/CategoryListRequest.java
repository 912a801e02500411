/*
 * Requests one page of images for a category from the all-image action, ten items per page, and
 * passes the parsed result or a failure to AllImageListListener. Through the HttpRequest contract,
 * execute builds and posts the form, and then onSuccess or onFailure delivers the outcome.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class CategoryListRequest implements HttpRequest {
    private final int page;
    private final int pageSize;
    private final String parentCategoryId;
    private final AllImageListListener callback;
    final LoadingRequester service;
    CategoryListRequest(LoadingRequester service, int page, String categoryId, AllImageListListener callback) {
        this.service = service;
        this.page = page;
        this.pageSize = 10;
        this.parentCategoryId = categoryId;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        // The cid comes from stored config and defaults to an empty string here, unlike the "0"
        // default used by most other requests.
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", ""));
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        // An empty category id is sent as pcid 0; categoryId must not be null, because equals is
        // called on it.
        map.put("pcid", parentCategoryId.equals("") ? "0" : parentCategoryId);
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetAllImage, false);
    }

    @Override
    public void onSuccess(String result) {
        callback.onLoaded(ResponseParser.parseAllImages(result));
    }

    @Override
    public void onFailure(String error) {
        // The error text is dropped, so the listener learns only that the request failed.
        callback.onFailure();
    }
}
