/*
 * Fills NewsDetailActivity's existing comment adapter with a loaded page, replacing what it held,
 * and shows the divider line. One second later it runs ScrollToCommentRunnable to resize the
 * comment list. An empty result or a failure changes nothing on screen.
 */
package com.torvero.news.ui.news.detail;

import android.os.Handler;
import android.view.View;

import com.android.torvero.app.api.ItemListListener;
import com.android.torvero.app.entity.ComEntity;
import com.zpf.slowtime.R;

import java.util.ArrayList;

final class CommentListCallback implements ItemListListener {	
	final NewsDetailActivity activity;
	
	CommentListCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure() {
		
	}

	@Override
	public final void onLoaded(ArrayList comments) {
		if (comments.size() > 0) {
			this.activity.findViewById(R.id.line).setVisibility(View.VISIBLE);
			// Expects commentAdapter to exist already, since this path never creates one.
			this.activity.commentAdapter.getComments().clear();
			
			for (Object entity : comments) {
				this.activity.commentAdapter.getComments().add((ComEntity) entity);
			}
			
			this.activity.commentAdapter.notifyDataSetChanged();
			//调整评论的内容高度
			final Handler scrollHandler  = new Handler();  
			
			// The Handler is bound to the calling thread's Looper, so the resize runs on that
			// thread 1000 ms later.
			scrollHandler.postDelayed(new ScrollToCommentRunnable(this), 1000);  
		}
	}
}
