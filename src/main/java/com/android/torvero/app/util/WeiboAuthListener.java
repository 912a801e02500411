/*
 * Handles Sina Weibo authorization callbacks: cancel shows a toast, an error shows the exception
 * message, and success takes the code from the result Bundle. A non-empty code is stored in
 * host.pendingText and then exchanged for an access token using ShareManager.weiboAppSecret. A
 * null Bundle or an empty code shows a failure toast instead.
 */
package com.android.torvero.app.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

final class WeiboAuthListener implements com.sina.weibo.sdk.a.d {
    final ShareManager host;

    WeiboAuthListener(ShareManager host) {
        this.host = host;
    }

    public final void a() {
        Toast.makeText(this.host.context, "取消授权", Toast.LENGTH_LONG).show();
    }

    public final void a(Bundle values) {
        if (values != null) {
            String code = values.getString("code");
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this.host.context, "新浪微博认证失败", Toast.LENGTH_SHORT).show();
                return;
            }
            this.host.pendingText = code;
            Toast.makeText(this.host.context, "新浪微博认证成功", Toast.LENGTH_SHORT).show();
            // The token request reads the code back from pendingText, so the stored value and the
            // value sent are the same.
            this.host.requestWeiboAccessToken(this.host.pendingText, ShareManager.weiboAppSecret);
            return;
        }
        Toast.makeText(this.host.context, "新浪微博认证失败", Toast.LENGTH_SHORT).show();
    }

    public final void a(com.sina.weibo.sdk.b.c e) {
        com.sina.weibo.sdk.d.d.a(this.host.context, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG);
    }
}
