/*
 * Loads all images for a topic in one request, page 1 with Integer.MAX_VALUE as the size, and
 * reports the parsed list to ImageListListener. On both outcomes, the LoadingRequester's refresh
 * mark is cleared before the listener runs.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class TopicListRequest implements HttpRequest {
    private final boolean refresh;
    private final int page;
    private final int pageSize;
    private final String topicId;
    private final ImageListListener callback;
    final LoadingRequester service;
    TopicListRequest(LoadingRequester service, String topicId, ImageListListener callback) {
        this.service = service;
        // Fixed at false, so postForm never receives true from this class.
        this.refresh = false;
        this.page = 1;
        this.pageSize = Integer.MAX_VALUE;
        this.topicId = topicId;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        // An empty topic id becomes "all": for example, "" sends tid=all while "7" sends tid=7.
        // The topicId must not be null, because equals is called on it.
        map.put("tid", topicId.equals("") ? "all" : topicId);
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetImageList, refresh);
    }

    @Override
    public void onSuccess(String result) {
        // The mark is cleared on both paths, so it does not stay set once the request has ended.
        service.removeRefreshMark();
        callback.onLoaded(ResponseParser.parseImageList(result));
    }

    @Override
    public void onFailure(String error) {
        service.removeRefreshMark();
        callback.onFailure();
    }
}
