/*
 * The news screen's tab bar and pager. Construction requests the category list. NewsTypeCallback
 * then creates one tab and one NewsListFragment per category and keeps tabItems, fragments and the
 * pager's views in the same index order. Selecting a page scrolls the tab bar and gives that
 * page's fragment its category key, which starts its first load.
 */
package com.torvero.news.ui.news;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.ViewPagerAdapter;
import com.torvero.news.entity.KeyValue;
import com.torvero.news.ui.main.SlideMenuView;
import com.torvero.news.ui.about.AccountActivity;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.TabScrollHelper;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class NewsTabFragment extends BaseShareDialog implements ViewPager.OnPageChangeListener, ViewStateListener {
	private SlideMenuView host;
	private MyActionBar actionBar;
	ArrayList tabItems;
	LinearLayout titleLayout;
	HorizontalScrollView titleScroll;
	TabScrollHelper tabBar;
	ViewPager viewPager;
	ArrayList fragments = new ArrayList();
	ViewPagerAdapter pagerAdapter;
	int pageCount = 0;

	public NewsTabFragment(Context _context, SlideMenuView _host) {
		super(_context);
		tabItems = new ArrayList();
		host = _host;
		// actionBar is assigned only in initListener, so these calls need that method to have run
		// inside the super constructor.
		actionBar.showTitleBar();
		tabBar = new TabScrollHelper(context);
		actionBar.showLeftButton();
		actionBar.setLeftBackground(context.getResources().getDrawable(R.drawable.left_menu_icon));
		actionBar.setActionListener(this);
		LoadingRequester helper = new LoadingRequester(context);
		// Requests page 1 with an empty keyword; the callback reads the category list from the
		// response.
		helper.loadNews(new NewsTypeCallback(this), 1, "");
	}

	@Override
	public void onPageSelected(int index) {
		tabBar.scrollToPosition(index);
		// Adds one more page when the last existing page is selected and fewer than pageCount
		// exist. For example, with pageCount 5 and 3 pages, selecting index 2 adds a fourth. The
		// keyword lookup below needs fragments and tabItems to match the pager order.
		if (pagerAdapter.items.size() > 1 && pagerAdapter.items.size() < pageCount && index == pagerAdapter.items.size() - 1
				&& index < pageCount - 1) {
			NewsListFragment fragment = new NewsListFragment(context);
			fragments.add(fragment);
			pagerAdapter.items.add(fragment.getRootView());
			pagerAdapter.notifyDataSetChanged();
		}
		((NewsListFragment) fragments.get(index)).setKeyword(((KeyValue) tabItems.get(index)).getKey());

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onViewClicked(View v) {
		v.getId();
	}

	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_news, null);
	}

	@Override
	protected void initListener() {
		titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
		titleScroll = (HorizontalScrollView) rootView.findViewById(R.id.title_bar);
		viewPager = (ViewPager) rootView.findViewById(R.id.vpager);
		actionBar = (MyActionBar) rootView.findViewById(R.id.top);
	}

	@Override
	protected void initData() {
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onEnter() {
		host.closeMenu();
	}

	/**
	 * Goes to the account screen when the user is logged in, otherwise to the login dialog.
	 */
	@Override
	public void onExit() {
		if(UserPrefs.getInstance(context).isLoggedIn()){
			context.startActivity(new Intent(context, AccountActivity.class));
		}else{
			DialogManager.getInstance(context).showLoginDialog();
		}
	}

	public void refreshCurrent() {
		// Guards against the pager pointing past the created fragments, for example before the
		// category list arrives.
		if (fragments.size() > viewPager.getCurrentItem()) {
			((NewsListFragment) fragments.get(viewPager.getCurrentItem())).reload();
		}
	}

}
