/*
 * Rebuilds the AppRecommendPage list once an ad request finishes, reading and writing the page's
 * appList, adDataList, adapter and page counter directly. The list-taking a merges the latest app
 * page with ad entries built from maps, while the String-taking a falls back to plain apps only.
 */
package com.torvero.news.ui.slowtime;

import com.android.torvero.app.entity.AppEntity;
import com.android.torvero.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 广告应用回调方法
 */
final class AdLoadCallback implements com.dlnetwork.d {
    /**
     * When false the adapter is emptied before rows are added; when true the new rows are appended
     * to those already shown.
     */
    private final boolean refresh;
    final AppRecommendPage owner;

    AdLoadCallback(AppRecommendPage owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    /* (non-Javadoc)
     * @see com.dlnetwork.d#a(java.lang.String)
     */
    @Override
    public final void a(String msg) {
        LogUtil.error("获取广告应用失败", "=========>" + msg);
        // Whatever refresh says, this leaves only the most recent app page (appList) on screen,
        // each entry marked as non-ad, and page does not advance.
        owner.adapter.getApps().clear();
        Iterator iter = owner.appList.iterator();
        while (iter.hasNext()) {
            AppEntity entity = (AppEntity) iter.next();
            entity.setAd(false);
            owner.adapter.getApps().add(entity);
        }
        owner.adapter.notifyDataSetChanged();
    }

    /* (non-Javadoc)
     * @see com.dlnetwork.d#a(java.util.List)
     */
    @Override
    public final void a(List data) {
        LogUtil.error("获取广告应用", "=========>" + owner.page);
        // The page counter advances here for the ad path, because AppListCallback skips its own
        // increment when it hands off to loadAdApps.
        owner.page++;
        if (!refresh) {
            LogUtil.error("先清空", "=========>" + owner.appList);
            owner.adapter.getApps().clear();
            owner.adapter.notifyDataSetChanged();
        }

        Iterator iter = owner.appList.iterator();
        while (iter.hasNext()) {
            AppEntity entity = (AppEntity) iter.next();
            entity.setAd(false);
            owner.adapter.getApps().add(entity);
        }
        owner.adapter.notifyDataSetChanged();
        // With null or empty data no ad rows are added and load-more is not enabled again.
        if (data != null && data.size() > 0) {
            owner.adDataList.clear();
            owner.adDataList.addAll(data);
            Iterator iterator = owner.adDataList.iterator();
            while (iterator.hasNext()) {
                // Each element must be a HashMap; its string values under name, text, icon and
                // task_type are copied into a new AppEntity flagged as an ad.
                HashMap map = (HashMap) iterator.next();
                AppEntity entity = new AppEntity();
                entity.setAd(true);
                entity.setAppname((String) map.get("name"));
                entity.setProfile((String) map.get("text"));
                entity.setIcon((String) map.get("icon"));
                entity.setUrl((String) map.get("name"));
                entity.setTask_type((String) map.get("task_type"));
                owner.adapter.getApps().add(entity);
                LogUtil.error("获取广告应用", "=========>");
            }
            owner.adapter.notifyDataSetChanged();
            owner.listView.enableLoadMore();
        }
    }
}
