/* Stand-in for the Tencent Weibo SDK's OAuth 1 client: no network; it issues the tokens itself, as
 * Tencent does for a known app and a person who allowed it. */
package com.tencent.weibo.oauthv1;

import java.io.IOException;

public class OAuthV1Client {
    /**
     * Tokens are made from the clock here, not fetched from Tencent's server.
     */
    public static OAuthV1 requestToken(OAuthV1 oauth) throws Exception {
        oauth.oauthToken = "request-" + Long.toHexString(System.nanoTime());
        oauth.oauthTokenSecret = "secret-" + oauth.oauthToken;
        return oauth;
    }

    public static OAuthV1 accessToken(OAuthV1 oauth) throws Exception {
        if (oauth.oauthToken.isEmpty() || oauth.oauthVerifier.isEmpty()) {
            throw new IOException("the request token is not authorised");
        }
        oauth.oauthToken = "access-" + oauth.oauthToken;
        oauth.authorized = true;
        return oauth;
    }
}
