/*
 * Shows image categories as swipeable pages under a scrolling tab bar. The constructor requests
 * the category list; TypeListCallback then builds one ImageListPage per category into pages,
 * installs their views in viewPager and sets up tabBar with a TabSelectListener. Pager and tabs
 * are kept in step both ways: onPageSelected scrolls the tab bar, and TabSelectListener moves the
 * pager and sets the tab page's keyword.
 */
package com.torvero.news.ui.slowtime;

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
import com.torvero.news.ui.main.SlideMenuView;
import com.torvero.news.ui.about.AccountActivity;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.TabScrollHelper;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 图片页面
 */
public final class SlowImagePage extends BaseShareDialog implements ViewPager.OnPageChangeListener, ViewStateListener {
    private MyActionBar actionBar;
    /** 图片Pager **/
    ViewPager viewPager;
    /** 标题滚动Layout **/
    HorizontalScrollView titleBar;
    /** 标题Layout **/
    LinearLayout titleLayout;
    private SlideMenuView host;
    ViewPagerAdapter pagerAdapter;
    /** 要显示图片列表 **/
	ArrayList pages;
	/**
	 * Created in the constructor before the category request, because TypeListCallback calls setup
	 * on it.
	 */
	TabScrollHelper tabBar;

    public SlowImagePage(Context context, SlideMenuView host) {
        super(context);
        this.host = host;
        pages = new ArrayList();
        // actionBar and viewPager are assigned in initListener, so the base constructor must have
        // run it before this body.
        actionBar.showTitleBar();
        actionBar.showLeftButton();
        actionBar.setLeftBackground(context.getResources().getDrawable(R.drawable.left_menu_icon));
        actionBar.setActionListener(this);

        // 初始化滚动器
		tabBar = new TabScrollHelper(context);
        // 显示类型
		new LoadingRequester(context).loadTopicList(new TypeListCallback(this), "");
    }

    @Override
    protected final void onViewClicked(View v) {
    }

    @Override
    protected final void initView() {
        rootView = View.inflate(context, R.layout.view_slowimage, null);
    }

    @Override
    protected final void initListener() {
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        actionBar = (MyActionBar) rootView.findViewById(R.id.top);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        titleBar = (HorizontalScrollView) rootView.findViewById(R.id.title_bar);
    }

    @Override
    protected final void initData() {
        viewPager.setOnPageChangeListener(this);
    }

	@Override
	public final void onPageSelected(int pos) {
		tabBar.scrollToPosition(pos);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onEnter() {
		host.closeMenu();
	}

	@Override
	public final void onExit() {
		// Same account handling as AppRecommendPage.onExit: logged-in users open AccountActivity,
		// others see the login dialog.
		if (UserPrefs.getInstance(context).isLoggedIn()) {
			context.startActivity(new Intent(context, AccountActivity.class));
		} else {
			DialogManager.getInstance(context).showLoginDialog();
		}
	}
}
