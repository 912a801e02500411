/* Stand-in for the Tencent Weibo SDK's authorisation page: it shows nothing and answers at once as
 * when the person allows the app: result 1 with the verified "oauth". */
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.weibo.oauthv1.OAuthV1;

public class OAuthV1AuthorizeWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OAuthV1 oauth = (OAuthV1) getIntent().getSerializableExtra("oauth");
        if (oauth == null || oauth.getOauthToken().isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The verifier and openid are made locally, the openid from the token's hash code.
            oauth.setOauthVerifier("verifier-" + Long.toHexString(System.nanoTime()));
            oauth.setOpenid(Integer.toHexString(oauth.getOauthToken().hashCode()));
            setResult(1, new Intent().putExtra("oauth", oauth));
        }
        finish();
    }
}
