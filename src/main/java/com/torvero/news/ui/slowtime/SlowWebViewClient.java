/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it, and
 * returning true marks the request as handled.
 */
package com.torvero.news.ui.slowtime;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SlowWebViewClient extends WebViewClient {
	final SlowWebViewActivity activity;

	SlowWebViewClient(SlowWebViewActivity slowWebViewActivity) {
		activity = slowWebViewActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}
}
