/* Stand-in for the Sina Weibo SDK's authorizer (WeiboAuth): no network; signing in completes at once, as
 * when the person accepts, and hands the listener an authorization code. */
package com.sina.weibo.sdk.a;

import android.content.Context;
import android.os.Bundle;

public class b {
    public final Context context;
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public b(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /** Signs in: the listener gets the code that the token exchange takes. */
    public void a(d listener) {
        Bundle values = new Bundle();
        // No login page opens and the redirect URL is never used; each code is made from the
        // clock.
        values.putString("code", "code-" + Long.toHexString(System.nanoTime()));
        com.sina.weibo.sdk.d.a_2.a("WeiboAuth", "signed in for " + appKey + " (" + scope + ")");
        listener.a(values);
    }
}
