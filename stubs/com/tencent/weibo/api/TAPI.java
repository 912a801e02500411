/* Stand-in for the Tencent Weibo SDK's API client: no network; a post is kept and answered as
 * Tencent answers an authorised one. */
package com.tencent.weibo.api;

import com.tencent.weibo.oauthv1.OAuthV1;

import java.io.IOException;

public class TAPI {
    /** The last post handed over; tests read it. */
    public static String lastText;

    public TAPI(String version) {
    }

    /**
     * format, clientIp and picPath are ignored here, and nothing is sent.
     */
    public String addPic(OAuthV1 oauth, String format, String text, String clientIp, String picPath) throws Exception {
        if (oauth == null || !oauth.getOauthToken().startsWith("access-")) {
            throw new IOException("not authorised");
        }
        lastText = text;
        return "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"id\":\"" + System.currentTimeMillis() + "\"}}";
    }

    public void shutdownConnection() {
    }
}
