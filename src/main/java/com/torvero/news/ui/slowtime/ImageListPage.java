/*
 * Shows one category's images as a two-column pull-to-refresh list and loads them page by page for
 * the current keyword. loadImages creates the SlowImageAdapter on first use, resets page to 1 for
 * a fresh load, clears the empty state and starts a request whose ImageListCallback fills the
 * adapter and advances page. showEmpty is the shared fallback that callback uses when a load fails
 * or returns nothing. setKeyword, called from TypeListCallback and TabSelectListener, starts a
 * fresh load whenever the keyword changes.
 */
package com.torvero.news.ui.slowtime;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.ScrollStateListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 图片列表页
 */
public final class ImageListPage extends BaseShareDialog implements ScrollStateListener {
    /**
     * 页码
     **/
    int page = 1;
    /**
     * 列表View
     **/
    ExpandableListView listView;
    /**
     * 当前适配器
     **/
    SlowImageAdapter adapter;
    /**
     * 关键字
     **/
    private String keyword = "";

    public ImageListPage(Context context) {
        super(context);

    }

    /**
     * 没有数据时的提示
     */
    static void showEmpty(ImageListPage owner, boolean refresh) {
        // An empty append only toasts and keeps the rows already shown; an empty fresh load hides
        // the list and shows default_icon instead.
        if (refresh) {
            ToastUtil.showToast(owner.context, owner.context.getResources().getString(R.string.load_nothing), Toast.LENGTH_SHORT);
        } else {
            owner.rootView.findViewById(R.id.default_icon).setVisibility(View.VISIBLE);
            owner.listView.setVisibility(View.GONE);
            ToastUtil.showToast(owner.context, owner.context.getResources().getString(R.string.load_no), Toast.LENGTH_SHORT);
        }
    }

    private void loadImages(boolean refresh) {
        if (adapter == null) {
            adapter = new SlowImageAdapter(context, new ArrayList(), helper);
            listView.setAdapterAndTime(adapter);
        }
        if (!refresh) {
            page = 1;
        }
        // The empty state left by an earlier failed load is undone before each request.
        rootView.findViewById(R.id.default_icon).setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        new LoadingRequester(context).loadAllImageList(new ImageListCallback(this, refresh), page, keyword);
    }

    @Override
    protected final void onViewClicked(View v) {
        switch (v.getId()) {
        // Tapping default_icon retries the load from page 1.
        case R.id.default_icon:
            loadImages(false);
            break;

        default:
            break;
        }
    }


    public final void setKeyword(String key) {
        // Setting the same keyword again is ignored, so revisiting a tab does not reload it; a new
        // keyword restarts from page 1.
        if (!keyword.equals(key)) {
            keyword = key;
            loadImages(false);
        }
    }

    @Override
    protected final void initView() {
        rootView = View.inflate(context, R.layout.activity_list, null);
        rootView.findViewById(R.id.top).setVisibility(View.GONE);
    }

    @Override
    protected final void initListener() {
        listView = (ExpandableListView) rootView.findViewById(R.id.listview);
    }

    @Override
    protected final void initData() {
        listView.enableRefresh(this, true, false);
        rootView.findViewById(R.id.default_icon).setOnClickListener(this);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvero.news.views.ScrollStateListener#onScrollStart()
     */
    @Override
    public final void onScrollStart() {
        // Scroll start reloads from page 1; onScrollReset below appends the next page instead.
        loadImages(false);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvero.news.views.ScrollStateListener#onScrollStop()
     */
    @Override
    public final void onScrollStop() {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvero.news.views.ScrollStateListener#onScrollReset()
     */
    @Override
    public final void onScrollReset() {
        loadImages(true);
    }
}
