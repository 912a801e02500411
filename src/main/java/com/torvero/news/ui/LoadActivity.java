/*
 * initData starts LogService, then fires the config load and the version check together. Neither
 * request waits for the other, so onLoaded and the version callback may arrive in either order.
 * onLoaded copies the server's keys into Config and starts push when pushstate says so.
 * gotoHelpOrMainUI passes SplashRunnable to the shared network pool instead of running it on the
 * main thread.
 */
package com.torvero.news.ui;

import android.content.Intent;
import android.view.View;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.ConfigListener;
import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.entity.Config;
import com.android.torvero.app.entity.ConfigEntity;
import com.android.torvero.app.util.LogService;
import com.torvero.news.util.PushServiceStarter;
import com.zpf.slowtime.R;

/**
 * 启动页: the splash, the server's keys (and push), then the version check; an update offer or,
 * after a second, the help pages on a first run and the main screen after that.
 */
public class LoadActivity extends BaseActivity implements ConfigListener {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_load);
	}

	@Override
	protected void initData() {
		// The log service is started on every launch. If it is already running, it only gets
		// onStartCommand again, which runs its log task once more.
		startService(new Intent(this, LogService.class));
		new LoadingRequester(context).loadConfig(this);
		new AuthService(context).fetchVersion(new VersionCompareCallback(this));
	}

	/** The server's push and WeChat keys go to Config; push starts when the server says so. */
	@Override
	public void onLoaded(ConfigEntity config) {
		// On null nothing is stored and push is not started; the version check goes on regardless.
		if (config == null) {
			return;
		}
		Config.getInstance(getApplicationContext()).putValue("baidu_apikey", config.getBaidu_api_key());
		Config.getInstance(getApplicationContext()).putValue("wx_appid", config.getWx_appid());
		// Only a pushstate of exactly 1 starts push. 0 or any other number leaves push as it was.
		if (config.getPushstate() == 1) {
			PushServiceStarter.startPushService(getApplicationContext());
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onViewClick(View v) {
	}

	/** SplashRunnable waits a second, so it runs off the main thread. */
	void gotoHelpOrMainUI() {
		ApiConstants.networkExecutor.execute(new SplashRunnable(this));
	}
}
