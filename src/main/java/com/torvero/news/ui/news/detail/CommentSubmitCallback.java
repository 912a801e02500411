/*
 * Once a submit succeeds, asks NewsDetailActivity to fetch the vote results again. A failure is
 * ignored.
 */
package com.torvero.news.ui.news.detail;

import com.android.torvero.app.api.ResultCallback;

final class CommentSubmitCallback implements ResultCallback {
	final NewsDetailActivity activity;

	CommentSubmitCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		
	}

	@Override
	public void onSuccess() {
		NewsDetailActivity.requestVoteResult(this.activity);
	}

}
