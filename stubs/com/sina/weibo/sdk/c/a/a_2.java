/* Stand-in for the Sina Weibo SDK's users API (UsersAPI): no network; it answers a signed-in user's
 * profile from the token it was given. */
package com.sina.weibo.sdk.c.a;

import com.sina.weibo.sdk.net.g;

public class a_2 {
    private final com.sina.weibo.sdk.a.a_2 token;

    public a_2(com.sina.weibo.sdk.a.a_2 token) {
        this.token = token;
    }

    public void a(long uid, g listener) {
        if (token == null || !token.a()) {
            listener.a(new com.sina.weibo.sdk.b.c("no valid token"));
            return;
        }
        // The profile is made up from the uid, with an empty image URL.
        listener.a("{\"id\":" + uid + ",\"name\":\"weibo" + uid + "\",\"profile_image_url\":\"\"}");
    }
}
