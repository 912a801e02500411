/*
 * Handles the article load for NewsDetailActivity. A null result is treated the same as a failure:
 * a toast is shown and the activity finishes. A result is stored on the activity, and then the
 * detail, the vote and the comment request follow in that order.
 */
package com.torvero.news.ui.news.detail;

import android.widget.Toast;

import com.android.torvero.app.api.NewsDetailCallback;
import com.android.torvero.app.entity.NewsDetailEntity;
import com.android.torvero.app.util.ToastUtil;

/**
 * 新闻详细的回调
 */
final class NewsDetailLoadCallback implements NewsDetailCallback {	
	final NewsDetailActivity activity;
	
	NewsDetailLoadCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure() {
		// A failure shows an error toast and closes the activity.
		ToastUtil.showToast(this.activity.context, "获取内容失败", Toast.LENGTH_SHORT);
		this.activity.finish();
	}

	@Override
	public final void onNewsDetail(NewsDetailEntity result) {
		if (result == null) {
			onFailure();
			return;
		}
		// Stored before the show helpers run, since they take only the activity.
		this.activity.newsDetail = result;
		NewsDetailActivity.showDetail(this.activity);
		NewsDetailActivity.showVote(this.activity);
		
		NewsDetailActivity.requestComments(this.activity);
	}
}
