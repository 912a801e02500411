/*
 * Handles the app-list response for AppRecommendPage. The returned page is stored in owner.appList
 * and is either shown directly or, when the response's app value is "1", handed to loadAdApps so
 * that AdLoadCallback shows the apps together with ads. Both pull-to-refresh indicators are
 * stopped before any branch runs, and a coffee value of "1" turns on the adapter's donate flag.
 */
package com.torvero.news.ui.slowtime;

import android.widget.Toast;

import com.android.torvero.app.api.HashMapListener;
import com.android.torvero.app.entity.AppEntity;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 应用列表回调函数
 */
final class AppListCallback implements HashMapListener {
    final AppRecommendPage owner;
    /**
     * False means a fresh first page whose rows replace the adapter's contents; true appends.
     */
    private final boolean refresh;

    AppListCallback(AppRecommendPage owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    /*
     * (non-Javadoc)
     * @see com.android.torvero.app.api.HashMapListener#onFailure()
     */
    @Override
    public final void onFailure() {
        // A failed request keeps the rows already shown and leaves page unchanged.
        owner.listView.onHeaderRefreshDone();
        owner.listView.onFooterRefreshDone();
        ToastUtil.showToast(owner.context, R.string.recommandapp_no_tip, Toast.LENGTH_SHORT);
    }

    /*
     * (non-Javadoc)
     * @see com.android.torvero.app.api.HashMapListener#onLoaded(java.util.HashMap)
     */
    @Override
    public final void onLoaded(HashMap map) {
        owner.listView.onHeaderRefreshDone();
        owner.listView.onFooterRefreshDone();
        // A response without a list key shows the no-apps toast and skips the coffee check as
        // well.
        if (map.containsKey("list")) {
            ArrayList list = (ArrayList) map.get("list");
            if (list != null) {
                owner.appList = list;

                // Comparing through "1".equals also treats a missing app value as false, so the
                // plain-list branch runs.
                boolean isAd = "1".equals(map.get("app"));
                if (!isAd) {
                    // The page advances only after a page has been shown here; on the ad path
                    // AdLoadCallback advances it instead.
                    owner.page++;
                    // 添加推荐软件: a next page (refresh) is added to the earlier ones
                    if (!refresh) {
                        owner.adapter.getApps().clear();
                    }
                    Iterator iter = owner.appList.iterator();
                    while (iter.hasNext()) {
                        AppEntity entity = (AppEntity) iter.next();
                        entity.setAd(false);
                        owner.adapter.getApps().add(entity);
                    }
                    owner.adapter.notifyDataSetChanged();
                    // 加载更多
                    owner.listView.enableLoadMore();
                } else {
                    AppRecommendPage.loadAdApps(owner, refresh);
                }
            } else {
                //是否为广告
                boolean isAd = "1".equals(map.get("app"));
                if (isAd) {
                    AppRecommendPage.loadAdApps(owner, refresh);
                } else {
                    ToastUtil.showToast(owner.context, R.string.recommandapp_no_tip, Toast.LENGTH_SHORT);
                }
            }
            if (map.containsKey("coffee")) {
                // Nothing in this callback clears showDonate, so once set it stays on for later
                // loads through the same adapter.
                if ("1".equals(map.get("coffee"))) {
                    owner.adapter.showDonate = true;
                    owner.adapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showToast(owner.context, R.string.recommandapp_no_tip, Toast.LENGTH_SHORT);
        }
    }
}
