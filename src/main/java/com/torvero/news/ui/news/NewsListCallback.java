/*
 * Handles one page of news for a NewsListFragment. On a fresh load (refresh false) it empties the
 * adapter's list first. It then appends the returned items and enables load-more again, or shows
 * the fragment's empty state if nothing came back. Every path ends both refresh indicators.
 */
package com.torvero.news.ui.news;

import com.android.torvero.app.api.NewsCallback;
import com.android.torvero.app.entity.NewsEntity;
import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.util.LogUtil;

import java.util.ArrayList;

final class NewsListCallback implements NewsCallback {
	final NewsListFragment owner;
	private final boolean refresh;

	NewsListCallback(NewsListFragment fragment, boolean needClear) {
		owner = fragment;
		refresh = needClear;
	}

	@Override
	public void onFailure() {
		// A failure uses the same empty-state rule as an empty result.
		owner.showEmptyState(refresh);
		owner.listView.onFooterRefreshDone();
		owner.listView.onHeaderRefreshDone();
	}

	@Override
	public void onNews(NewsEntity entity) {
		if (!refresh) {
			owner.adapter.getItems().clear();
		}
		if (entity.getListitem() != null) {
			// The page counter goes up whenever a list comes back, even an empty one.
			owner.page++;
			ArrayList listitem = entity.getListitem();
			if (listitem.size() > 0) {
				for (java.util.Iterator j = listitem.iterator(); j.hasNext();) {
					NewsItemEntity e = (NewsItemEntity) j.next();
					owner.adapter.getItems().add(e);
				}
				owner.adapter.notifyDataSetChanged();
				owner.listView.enableLoadMore();
			} else {
				owner.showEmptyState(refresh);
			}
		} else {
			owner.showEmptyState(refresh);
		}
		LogUtil.error("获取新闻", "=========>");
		// 刷新完毕
		owner.listView.onFooterRefreshDone();
		owner.listView.onHeaderRefreshDone();
	}
}
