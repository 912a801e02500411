/* Stand-in for the Sina Weibo SDK's access token (Oauth2AccessToken), read from the token reply. */
package com.sina.weibo.sdk.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private final String token;
    private final String uid;
    private final long expiresAt;

    a_2(String token, String uid, long expiresAt) {
        this.token = token;
        this.uid = uid;
        this.expiresAt = expiresAt;
    }

    /** Reads {"access_token","uid","expires_in"}; null when the reply is no such object. */
    public static a_2 a(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new a_2(o.optString("access_token"), o.optString("uid"),
                    System.currentTimeMillis() + o.optLong("expires_in") * 1000L);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Valid: a token that has not expired. */
    public boolean a() {
        return token.length() > 0 && System.currentTimeMillis() < expiresAt;
    }

    /** The user's id. */
    public String b() {
        return uid;
    }

    /** The token. */
    public String c() {
        return token;
    }
}
