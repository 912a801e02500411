/*
 * Keeps all navigation of the share WebView inside the app and starts the token exchange when the
 * redirect carrying an authorization code appears.
 */
package com.android.torvero.app.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.torvero.app.api.NetworkUtil;
import com.android.torvero.app.util.LogUtil;

final class ShareWebViewClient extends WebViewClient {
    final ShareActivity activity;

    ShareWebViewClient(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * 读取完毕.
     * @param webView WebView
     * @param url String
     */
    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.webView.requestFocus();
        super.onPageFinished(webView, url);
    }

    /**
     * 回调地址带有授权码时提交换取token的请求.
     * @param webView WebView
     * @param url String
     * @return true
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every URL, code or not, is loaded into the same WebView and true is returned, so nothing
        // opens in an outside browser; a matching URL also queues a TokenCallback through
        // NetworkUtil.
        if (url.contains("www.example.com/back?code")) {
            NetworkUtil.submitTask(new TokenCallback(this,url));
        }
        LogUtil.error("请求的url", "=============>" + url);
        webView.loadUrl(url);
        return true;
    }
}
