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
		// Each row gets its share of pageIndex, the comments' total text height, plus the
		// comment_text_height integer resource.
		ListViewUtils.adjustListViewHeight(
				this.owner.activity.commentList,
				this.owner.activity.pageIndex / Math.max(1, this.owner.activity.commentList.getCount())
				+ this.owner.activity.getResources().getInteger(R.integer.comment_text_height)
		);  
    }   
}
