/*
 * Shows one web page, taking the title and URL from the starting intent's title and url extras;
 * the action bar's enter action closes the screen.
 */
package com.torvero.news.ui.slowtime;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.torvero.app.base.BaseActivity;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

public class SlowWebViewActivity extends BaseActivity implements ViewStateListener {

	private WebView webView;
	private MyActionBar actionBar;

	@Override
	protected final void initView() {
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected final void onViewClick(View view) {

	}

	@Override
	protected final void initData() {
		// This is the only place webView and actionBar are assigned, so the base class must run it
		// during super.onCreate, before onCreate uses them.
		webView = (WebView) findViewById(R.id.webview);
		actionBar = (MyActionBar) findViewById(R.id.top);
	}

	@Override
	protected final void initListeners() {

	}

	@Override
	public final void onEnter() {
		finish();
	}

	@Override
	public final void onExit() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getIntent().getStringExtra("title"));
		actionBar.showTitleBar();
		actionBar.setRightVisible(false);
		actionBar.setActionListener(this);
		// JavaScript, zoom controls and the wide viewport are enabled before the client is set and
		// the URL is loaded.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new SlowWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
