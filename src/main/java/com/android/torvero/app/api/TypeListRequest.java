/*
 * Queries the version action with type 2 and hands the parsed version to VersionCallback;
 * AuthService.fetchVersion is the entry point.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class TypeListRequest implements HttpRequest {
    final AuthService service;
    private final VersionCallback callback;
    TypeListRequest(AuthService service, VersionCallback callback) {
        this.service = service;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
        // The type value is a fixed 2, and the caller cannot choose another.
        map.put("type", "2");
        return HttpUtil.postForm(context, map, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetVersion, false);
    }

    @Override
    public void onSuccess(String result) {
        callback.onVersion(ResponseParser.parseVersion(result));
    }

    @Override
    public void onFailure(String error) {
        // The error text is dropped, and the callback is only told that the request failed.
        callback.onFailure();
    }
}
