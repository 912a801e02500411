/* Stand-in for the Sina Weibo SDK's request runner (AsyncWeiboRunner): no network. It answers the
 * OAuth token exchange itself, as Sina does for a valid code; any other address fails. */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.a.h;

public class a_2 {
    public static void a(String url, h params, String method, g listener) {
        String code = params.values.get("code");
        if (url.endsWith("/oauth2/access_token") && code != null && code.length() > 0) {
            // One code always yields the same uid and a token lasting a day (86400 seconds).
            String uid = String.valueOf(Math.abs((long) code.hashCode()));
            listener.a("{\"access_token\":\"token-" + code + "\",\"expires_in\":86400,\"uid\":\"" + uid + "\"}");
        } else {
            listener.a(new com.sina.weibo.sdk.b.c("Sina Weibo can't be reached: " + url));
        }
    }
}
