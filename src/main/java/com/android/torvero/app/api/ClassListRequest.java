/*
 * Loads one page of the news list for a class id, ten items per page, and reports the parsed news
 * or a failure to NewsCallback.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class ClassListRequest implements HttpRequest {
    final LoadingRequester service;
    private final int page;
    private final String classId;
    private final NewsCallback callback;
    private final boolean refresh;
    ClassListRequest(LoadingRequester service, int page, String classId, NewsCallback callback) {
        this.service = service;
        this.page = page;
        this.classId = classId;
        // Always false, because no constructor argument sets it, so postForm never receives true
        // from this class.
        this.refresh = false;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        // The classId is put as given, with no substitution for an empty value.
        map.put("classid", classId);
        map.put("page", String.valueOf(page));
        map.put("pagesize", "10");
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetNewsList, refresh);
    }

    @Override
    public void onSuccess(String result) {
        callback.onNews(ResponseParser.parseNews(result));
    }

    @Override
    public void onFailure(String error) {
        // The error text is dropped, and the callback gets no details.
        callback.onFailure();
    }
}
