/*
 * Handles one page of comments for NewsDetailComListActivity. With append true, the page is added
 * after the current comments, as a load-more does; with append false, it replaces them, as a
 * refresh does. pageNum advances only for a page that is not empty. Both the header and footer
 * refresh indicators are ended on every path, so whichever one started the load stops spinning.
 */
package com.torvero.news.ui.news.detail;

import android.widget.Toast;

import com.android.torvero.app.api.ItemListListener;
import com.android.torvero.app.entity.ComEntity;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;

final class ComListLoadCallback implements ItemListListener {	
	final NewsDetailComListActivity activity;
	private final boolean append ;
	
	ComListLoadCallback(NewsDetailComListActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}
	
	@Override
	public final void onFailure() {
		// A load error only shows a toast.
		ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.load_com_error), Toast.LENGTH_SHORT);
		activity.commentListView.onFooterRefreshDone();
		activity.commentListView.onHeaderRefreshDone();
	}

	@Override
	public final void onLoaded(ArrayList items) {
		if (items.size() > 0) {
			// An empty page leaves pageNum as it is, so the next request asks for the same page
			// again.
			activity.pageNum ++;//成功则页码+1
			
			if (activity.commentAdapter != null) {
				// On a refresh the old comments are dropped before the new page is added to the
				// same list the adapter shows.
				if (!append) {activity.commentAdapter.getComments().clear();}
				
				for (Object item : items) {
					activity.commentAdapter.getComments().add((ComEntity) item);
				}
				
				activity.commentAdapter.notifyDataSetChanged();
				activity.commentListView.enableLoadMore();
			} else {
				// The first page that is not empty creates the adapter with the received list
				// itself as its backing list, whatever append is. It passes null for the activity.
				activity.commentAdapter = new CommentAdapter(
							activity.context, activity.dataHelper, items, null
				);
				
				activity.commentListView.setAdapterAndTime(activity.commentAdapter);
			}
		} else {
			// An empty load-more stays silent. Only an empty refresh tells the user there are no
			// comments.
			if (!append) {
				ToastUtil.showToast(
						activity.context, 
						activity.getResources().getString(R.string.load_com_no), 
						Toast.LENGTH_SHORT
				);
			} 
		}
		
		activity.commentListView.onFooterRefreshDone();
		activity.commentListView.onHeaderRefreshDone();
	}
}
