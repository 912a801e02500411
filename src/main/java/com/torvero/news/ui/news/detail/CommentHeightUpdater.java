/*
 * Adds the comment's text height (a per-line resource value times the line count) to the
 * activity's pageIndex, at most once per CommentItemView.
 */
package com.torvero.news.ui.news.detail;

import com.zpf.slowtime.R;

final class CommentHeightUpdater implements Runnable{

final CommentItemView holder;
	
	CommentHeightUpdater(CommentItemView holder){
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		// The posted run happens after layout, so getLineCount is valid; for example, a per-line
		// value of 20 and 3 wrapped lines add 60.
		if(!holder.heightAdjusted){
			holder.heightAdjusted = true;
			holder.activity.pageIndex += holder.context.getResources().getInteger(R.integer.comment_textline_height) * 
					holder.contentView.getLineCount();
		}
	}

}
