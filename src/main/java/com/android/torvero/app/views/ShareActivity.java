/*
 * Opens an in-app browser on an OAuth authorization page for the app id passed in the launching
 * Intent, asking for an authorization code. The WebView and the secret from the Intent are
 * package-visible because ShareWebViewClient focuses the view and TokenCallback sends the secret
 * when exchanging the code.
 */
package com.android.torvero.app.views;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.util.LogUtil;

public class ShareActivity extends BaseActivity {

    WebView webView;
    private String appId = "";
    /**
     * appSecret.
     */
    String appSecret;
    private String authUrl = "";

    @Override
    protected final void initView() {

        appId = getIntent().getStringExtra("appid");
        appSecret = getIntent().getStringExtra("appsecretkey");
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // Routes every navigation through ShareWebViewClient, which watches for the redirect
        // carrying the code.
        webView.setWebViewClient(new ShareWebViewClient(this));
        authUrl = "https://www.douban.com/service/auth2/auth?client_id=" + appId + "&redirect_uri=https://www.example.com/back&response_type=code&scope=shuo_basic_r,shuo_basic_w,douban_basic_common";
        LogUtil.error("请求的url","==========>"+authUrl);
        setContentView(webView);
        webView.loadUrl(authUrl);
    }

    @Override
    protected final void onViewClick(View v) {
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
