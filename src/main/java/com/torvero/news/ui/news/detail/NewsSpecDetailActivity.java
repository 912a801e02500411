/*
 * Shows the news items of one special topic whose id arrives in the "aid" extra. onCreate sets the
 * action bar title from the "news_spec_title" config value, hides the bar's right side and
 * registers this activity for its events. It then loads the list through
 * LoadingRequester.loadNewsList with the topic id, "-1" and a SpecListLoadCallback. Every pull,
 * end-of-list and reset event repeats a full load.
 */
package com.torvero.news.ui.news.detail;

import android.os.Bundle;
import android.view.View;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.util.PrefsUtil;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ScrollStateListener;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

/**
 * 专题列表
 */
public class NewsSpecDetailActivity extends BaseActivity implements ScrollStateListener, ViewStateListener {

    private String newsId;
    ExpandableListView specList;
    private int pageNum = 1;
    private MyActionBar actionBar;

    NewsItemAdapter specAdapter;

    private LoadingRequester dataService;

    /**
     * more is passed to the callback. With false, pageNum is reset to 1, but the request itself
     * carries only the topic id and "-1".
     */
    private void loadSpecs(boolean more) {
        if(!more) pageNum = 1;
        dataService.loadNewsList(new SpecListLoadCallback(this, more), newsId, "-1");
    }

    @Override
    protected final void initView() {
        // The layout is set here, so the lookups in initData depend on initView running first.
        this.setContentView(R.layout.activity_spec_detail);
    }

    @Override
    protected final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lbutton :
                finish();
                break;
        }
    }

    @Override
    protected final void initData() {
        specList = (ExpandableListView) findViewById(R.id.listview);
        actionBar = (MyActionBar) findViewById(R.id.top);
    }

    @Override
    protected final void initListeners() {
        specList.enableRefresh(this, true, true);
    }

    /**
     * onEnter from the action bar closes the screen; onExit does nothing.
     */
    @Override
    public final void onEnter() {
        finish();
    }

    @Override
    public final void onExit() {

    }

    @Override
    public final void onScrollStart() {
        // getspec sends the whole list, so every pull and the end of the list reload it.
        loadSpecs(false);
    }

    @Override
    public final void onScrollStop() {
        loadSpecs(false);
    }

    @Override
    public final void onScrollReset() {
        loadSpecs(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // actionBar is assigned only in initData, so initData must have run inside super.onCreate
        // before this call. An unset config value gives an empty title.
        actionBar.setTitle(PrefsUtil.loadConfigValue(context, "news_spec_title", ""));
        actionBar.setRightVisible(false);
        actionBar.setActionListener(this);
        dataService = new LoadingRequester(context);
        newsId = getIntent().getStringExtra("aid");
        loadSpecs(false);
    }
}
