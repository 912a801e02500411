/* Stand-in for the Renren SDK's client (RennClient): no network. Signing in completes at once, as
 * when the person accepts, and the service answers as Renren answers a signed-in user. */
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;

public class c_2 {
    private static c_2 instance;
    private d_2 loginListener;
    private Long uid;
    private final AccessToken token = new AccessToken();
    private final RennService service = new RennService(this);

    /** The access token; b is its value. */
    public static class AccessToken {
        public String b = "";
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) instance = new c_2();
        return instance;
    }

    /** App id, API key and secret. */
    public void a(String appId, String apiKey, String secret) {
    }

    /** Scope. */
    public void a(String scope) {
    }

    /** Token type. */
    public void c(String tokenType) {
    }

    public void a(d_2 listener) {
        loginListener = listener;
    }

    /** Signs in, then tells the listener. */
    public void a(Activity activity) {
        uid = Math.abs(System.nanoTime() % 1000000000L);
        token.b = "token-" + uid;
        if (loginListener != null) loginListener.a();
    }

    /** Signed in. */
    public boolean c() {
        return uid != null;
    }

    /** Expired. */
    public boolean d() {
        // Always false: a token never expires here, whereas Renren tokens carry an expiry.
        return false;
    }

    public Long b() {
        return uid == null ? 0L : uid;
    }

    public AccessToken a() {
        return token;
    }

    public RennService e() {
        return service;
    }
}
