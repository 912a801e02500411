/* Stand-in for the Tencent Weibo SDK's OAuth 1 state: keys, tokens and the verifier. */
package com.tencent.weibo.oauthv1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OAuthV1 implements Serializable {
    private final String callbackUrl;
    private String consumerKey = "";
    private String consumerSecret = "";
    String oauthToken = "";
    String oauthTokenSecret = "";
    String oauthVerifier = "";
    String openid = "";
    boolean authorized;

    public OAuthV1(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setOauthConsumerKey(String key) {
        consumerKey = key;
    }

    public void setOauthConsumerSecret(String secret) {
        consumerSecret = secret;
    }

    public List<String> getParamsList() {
        List<String> params = new ArrayList<>();
        params.add("oauth_callback=" + callbackUrl);
        params.add("oauth_consumer_key=" + consumerKey);
        return params;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public String getOauthVerifier() {
        return oauthVerifier;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOauthVerifier(String verifier) {
        oauthVerifier = verifier;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    String getConsumerKey() {
        return consumerKey;
    }
}
