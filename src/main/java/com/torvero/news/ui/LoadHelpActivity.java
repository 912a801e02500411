/*
 * Builds one LoadHelpView per drawable in PAGES and passes their root views to a ViewPagerAdapter
 * on the help pager. Only the last page gets this activity as its RetryListener, so onRetry can
 * come only from there. onRetry stores first = 1, opens MainActivity and finishes, so back does
 * not return to the help pages.
 */
package com.torvero.news.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.util.ViewPagerAdapter;
import com.torvero.news.views.LoadHelpView;
import com.torvero.news.views.RetryListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * The help pages of the first run; the last page's button marks the first run done and opens the
 * main screen.
 */
public class LoadHelpActivity extends BaseActivity implements RetryListener {
	private static final int[] PAGES = {R.drawable.help1, R.drawable.help2, R.drawable.help3};

	@Override
	protected void initView() {
		setContentView(R.layout.activity_load_help);
	}

	@Override
	protected void initData() {
		ArrayList views = new ArrayList();
		for (int i = 0; i < PAGES.length; i++) {
			LoadHelpView page = new LoadHelpView(context);
			page.setBackground(getResources().getDrawable(PAGES[i]));
			// Comparing with PAGES.length - 1 ties this to the array, so adding a page moves the
			// listener to the new last page.
			if (i == PAGES.length - 1) {
				page.setRetryListener(this);
			}
			views.add(page.getRootView());
		}
		((ViewPager) findViewById(R.id.help_pager)).setAdapter(new ViewPagerAdapter(views));
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onViewClick(View v) {
	}

	@Override
	public void onRetry() {
		savePreference("first", "1");
		startActivity(new Intent(context, MainActivity.class));
		finish();
	}
}
