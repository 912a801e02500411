/*
 * Wraps the main screen around a PushNavigator. openPushTarget runs after super.onCreate and uses
 * navigator, which only initView assigns, so initView must have run by then. onRestart calls
 * release on the same navigator.
 */
package com.torvero.news.ui;

import android.os.Bundle;
import android.view.View;

import com.android.torvero.app.base.BaseActivity;
import com.torvero.news.ui.main.PushNavigator;

/**
 * 主界面: the slide menu around the four tabs; opens what a tapped push message points at.
 */
public class MainActivity extends BaseActivity {
	private PushNavigator navigator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigator.openPushTarget();
	}

	@Override
	protected void initView() {
		navigator = new PushNavigator(this);
		setContentView(navigator.createView());
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onViewClick(View v) {
	}

	/** Back on top: the news page reloads. */
	@Override
	protected void onRestart() {
		super.onRestart();
		navigator.release();
	}
}
