package com.torvero.news.ui.news.detail;

import com.android.torvero.app.api.ListCallback;

import java.util.ArrayList;

final class CommentsLoadedCallback implements ListCallback {
	final NewsDetailActivity activity;
	
	CommentsLoadedCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The delivered list is handed to showVoteResult, whatever the class name says.
	 */
	@Override
	public final void onList(ArrayList votes) {
		NewsDetailActivity.showVoteResult(this.activity, votes);
	}
}
