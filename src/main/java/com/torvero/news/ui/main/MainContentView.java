/*
 * Main screen with four menu tabs and a content area. selectTab greys every tab title, highlights
 * the chosen one and shows that tab's page in contentLayout through a ViewStackManager. Pages are
 * created on first selection and reused, and the app page is reloaded each time it is shown. The
 * slow-time tab instead starts SlowTimeShowActivity and leaves titles and content as they were.
 * The constructor opens the news tab, which needs rootView and contentLayout already set by
 * initView and initListener.
 */
package com.torvero.news.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.base.ViewStackManager;
import com.torvero.news.ui.news.NewsTabFragment;
import com.torvero.news.ui.slowtime.AppRecommendPage;
import com.torvero.news.ui.slowtime.SlowImagePage;
import com.torvero.news.ui.slowtime.SlowTimeShowActivity;
import com.zpf.slowtime.R;

public final class MainContentView extends BaseShareDialog {
	/**
	 * Tab indexes: menu1 is newsTab, menu2 slowTimeTab, menu3 imageTab, menu4 appTab.
	 */
	private final int newsTab = 0;
	/**
	 * Like newsTab, these are final with constant initializers, so they are compile-time constants
	 * and can serve as case labels in selectTab.
	 */
	private final int slowTimeTab = 1;
	private final int imageTab = 2;
	private final int appTab = 3;

	/**
	 * Passed to every page this view creates.
	 */
	private SlideMenuView parent;

	private ViewStackManager pageSwitcher;
	private NewsTabFragment newsPage;
	private SlowImagePage imagePage;
	private AppRecommendPage appPage;

	private LinearLayout contentLayout;

	public MainContentView(Context context, SlideMenuView parent) {
		super(context);
		this.parent = parent;
		// Must exist before the first selectTab call, since every page switch goes through it.
		pageSwitcher = new ViewStackManager();
		// 初始化加载第一页
		selectTab(newsTab);
	}

	private void selectTab(int index) {
		switch (index) {
		// Every title goes GRAY first and then the chosen one LITTLEBLUE, so only the selected tab
		// stays highlighted; imageTab and appTab repeat this.
		case newsTab:
			((TextView) rootView.findViewById(R.id.menu1_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu2_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu3_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu4_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			
			((TextView) rootView.findViewById(R.id.menu1_title)).setTextColor(context.getResources()
					.getColor(R.color.LITTLEBLUE));
			
			// Built once and kept, so returning to the tab shows the same page instance.
			if (newsPage == null) {
				newsPage = new NewsTabFragment(context,parent);
			}
			pageSwitcher.showView(newsPage.getRootView(), contentLayout);
			break;
		case slowTimeTab:
			// Only launches an activity, so the previously selected tab keeps its highlight and
			// content.
			context.startActivity(new Intent(context, SlowTimeShowActivity.class));
			break;
		case imageTab:
			((TextView) rootView.findViewById(R.id.menu1_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu2_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu3_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu4_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu3_title)).setTextColor(context.getResources()
					.getColor(R.color.LITTLEBLUE));
			
			if (imagePage == null) {
				imagePage = new SlowImagePage(context,parent);
			}
			pageSwitcher.showView(imagePage.getRootView(), contentLayout);
			break;
		case appTab:
			((TextView) rootView.findViewById(R.id.menu1_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu2_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu3_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu4_title)).setTextColor(context.getResources()
					.getColor(R.color.GRAY));
			((TextView) rootView.findViewById(R.id.menu4_title)).setTextColor(context.getResources()
					.getColor(R.color.LITTLEBLUE));
			
			if (appPage == null) {
				appPage = new AppRecommendPage(context,parent);
			}
			// Unlike the other pages, this one is reloaded on every selection, including the
			// first.
			appPage.reload();
			pageSwitcher.showView(appPage.getRootView(), contentLayout);
			break;
		}
	}

	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_index, null);
	}

	@Override
	protected void initListener() {
		// selectTab hands this container to pageSwitcher, so it must be found before any tab is
		// selected.
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
	}

	@Override
	protected void initData() {
		// R.id.content also gets this listener, but onViewClicked has no case for it, so such
		// clicks change nothing.
		rootView.findViewById(R.id.content).setOnClickListener(this);
		rootView.findViewById(R.id.menu1).setOnClickListener(this);
		rootView.findViewById(R.id.menu2).setOnClickListener(this);
		rootView.findViewById(R.id.menu3).setOnClickListener(this);
		rootView.findViewById(R.id.menu4).setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.menu1:
			selectTab(newsTab);
			break;
		case R.id.menu2:
			selectTab(slowTimeTab);
			break;
		case R.id.menu3:
			selectTab(imageTab);
			break;
		case R.id.menu4:
			selectTab(appTab);
			break;
		}
	}
	
	/**
	 * Only the news page is refreshed; it exists from construction on, because the constructor
	 * selects the news tab.
	 */
	public final void refresh(){
		if (newsPage != null) {
			newsPage.refreshCurrent();
		}
		
	}

}
