package com.torvero.news.ui.news.detail;

import com.android.torvero.app.util.ListViewUtils;
import com.zpf.slowtime.R;

final class ScrollToCommentRunnable implements Runnable
{  
	final CommentListCallback owner;
	
	ScrollToCommentRunnable(CommentListCallback owner) {
		this.owner = owner;
	}
	
    @Override  
    public final void run() { 
		// The height passed is pageIndex plus the comment_text_height integer resource, so it
		// grows with pageIndex.
		ListViewUtils.adjustListViewHeight(
				this.owner.activity.commentList,
				this.owner.activity.pageIndex 
				+ this.owner.activity.getResources().getInteger(R.integer.comment_text_height)
		);  
    }   
}
