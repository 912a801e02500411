/*
 * Posts the authorization code from the redirect URL, with the activity's secret, to get a token
 * once submitted through NetworkUtil.submitTask, then logs the outcome.
 */
package com.android.torvero.app.views;

import com.android.torvero.app.api.HttpRequest;
import com.android.torvero.app.api.HttpResult;
import com.android.torvero.app.api.HttpUtil;
import com.android.torvero.app.util.LogUtil;

final class TokenCallback implements HttpRequest {

    final ShareWebViewClient outer;
    private final String codeUrl;

    @Override
    public final HttpResult execute() {
        // The code is the part after the first equals sign: for a URL ending in back?code=abc,
        // split gives [..back?code, abc] and index 1 is abc.
        return HttpUtil.post(outer.activity.context, "https://www.douban.com/service/auth2/token?", "client_id=YOUR_CLIENT_ID&client_secret=" + outer.activity.appSecret + "&redirect_uri=https://www.example.com/back&grant_type=authorization_code&code=" + codeUrl.split("=")[1]);
    }

    @Override
    public final void onSuccess(String content) {

        LogUtil.error("授权返回值","===========>");
    }

    @Override
    public final void onFailure(String content) {
        LogUtil.error("授权失败","===========>"+content);
    }

    TokenCallback(ShareWebViewClient client,String url) {
        outer=client;
        codeUrl=url;
    }
}
