/*
 * Shows a pull-to-refresh list of recommended apps inside a share dialog and fetches it page by
 * page. loadApps creates the AppListAdapter on first use, resets page to 1 for a fresh load and
 * starts a LoadingRequester request whose AppListCallback may chain into loadAdApps and then
 * AdLoadCallback. The package-private fields page, appList, adDataList, adapter and listView are
 * shared state that those callbacks change directly. The list's scroll callbacks decide whether a
 * load restarts from the first page or appends the next one.
 */
package com.torvero.news.ui.slowtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ShareManager;
import com.torvero.news.constant.AppConstants;
import com.torvero.news.ui.main.SlideMenuView;
import com.torvero.news.ui.about.AccountActivity;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ScrollStateListener;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.io.File;
import java.util.ArrayList;

public final class AppRecommendPage extends BaseShareDialog implements com.dlnetwork.h, ScrollStateListener, ViewStateListener {
    private MyActionBar actionBar;
    ExpandableListView listView;

    /** 页码 **/
    int page = 1;
    /** 应用列表 **/
    ArrayList appList = new ArrayList();
    /** 广告应用列表 **/
    ArrayList adDataList = new ArrayList();
    private SlideMenuView host;
    /**
     * Created on the first loadApps call, before any callback that uses it exists, and reused for
     * every later load.
     */
    AppListAdapter adapter;

    public AppRecommendPage(Context context, SlideMenuView host) {
        super(context);
        this.host = host;
        // actionBar is assigned in initListener, so the base constructor must have run that method
        // before this body.
        actionBar.setActionListener(this);
        actionBar.showLeftButton();
        actionBar.setLeftBackground(context.getResources().getDrawable(R.drawable.left_menu_icon));
        actionBar.setTitle(context.getResources().getString(R.string.more_title));
        //生成默认图标
        if (!FileUtils.fileExists(FileUtils.getStoragePath(context, ApiConstants.iconDir + "icon.png"))) {
            FileUtils.writeStream(new File(FileUtils.getStoragePath(context, ApiConstants.iconDir + "icon.png")), context.getResources().openRawResource(R.raw.icon));
        }
        ((BaseActivity) context).showShareDialog(
                context.getResources().getString(R.string.share_content1),
                FileUtils.getStoragePath(context, ApiConstants.iconDir + "icon.png"),
                context.getResources().getString(R.string.share_content2),
                ShareManager.TYPE_SHARE);
    }

    /**
     * 加载广告应用
     */
    static void loadAdApps(AppRecommendPage owner, boolean refresh) {
        // 初始化广告平台
        com.dlnetwork.b.a((Activity) owner.context, AppConstants.appToken);
        com.dlnetwork.b.a("1234");
        com.dlnetwork.b.b("com.torvero.news.ui.slowtime.MyService");
        // owner.page is passed unchanged, and AdLoadCallback increments it only when its
        // list-taking a runs; owner.context must be an Activity for the cast above.
        LogUtil.error("获取广告应用", "=========>" + owner.page);
        // 获取应用推荐广告
        com.dlnetwork.b.a(owner.context, owner.page, new AdLoadCallback(owner, refresh));
    }

    @Override
    protected final void onViewClicked(View v) {
    }

    @Override
    protected final void initView() {
        rootView = View.inflate(context, R.layout.activity_list, null);
        rootView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.more_bg));
    }

    @Override
    protected final void initListener() {
        listView = (ExpandableListView) rootView.findViewById(R.id.listview);
        actionBar = (MyActionBar) rootView.findViewById(R.id.top);
    }

    @Override
    protected final void initData() {
        listView.enableRefresh(this, false, false);
    }

    @Override
    public final void onEnter() {
        host.closeMenu();
    }

    @Override
    public final void onExit() {
        // Logged-in users go to the account screen; everyone else gets the login dialog.
        if (UserPrefs.getInstance(context).isLoggedIn()) {
            context.startActivity(new Intent(context, AccountActivity.class));
        } else {
            DialogManager.getInstance(context).showLoginDialog();
        }
    }

    /**
     * 重新加载
     */
    public final void reload() {
        // reload always restarts from page 1 and replaces the shown rows.
        loadApps(false);
    }

    private void loadApps(boolean refresh) {
        // The adapter starts empty and is attached once; later loads only change its contents.
        if (adapter == null) {
            adapter = new AppListAdapter(context, new ArrayList(), helper);
            listView.setAdapterAndTime(adapter);
        }
        // False resets paging to the first page; true requests the current page value, which the
        // callbacks advanced after the last successful load.
        if (!refresh) {
            page = 1;
        }
        // 加载推荐应用
        new LoadingRequester(context).loadAppList(new AppListCallback(this, refresh), page);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvero.news.views.ScrollStateListener#onScrollStart()
     */
    @Override
    public final void onScrollStart() {
        // A scroll start restarts the list from page 1.
        loadApps(false);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvero.news.views.ScrollStateListener#onScrollStop()
     */
    @Override
    public final void onScrollStop() {
        // A scroll stop requests the next page and appends it.
        loadApps(true);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvero.news.views.ScrollStateListener#onScrollReset()
     */
    @Override
    public final void onScrollReset() {
        LogUtil.error("自动刷新", "==========>");
        // An automatic reset also appends the next page rather than restarting, the same as
        // onScrollStop.
        loadApps(true);
    }
}
