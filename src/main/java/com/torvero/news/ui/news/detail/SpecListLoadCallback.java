/*
 * Handles one page of NewsSpecDetailActivity's list. With append true, the page is added after the
 * current entries; with append false, it replaces them. The first page that is not empty creates a
 * NewsItemAdapter backed by the received list and the activity's helper cache. An empty refresh
 * shows load_no, and an empty load-more shows load_nothing. Both refresh indicators are ended on
 * every path.
 */
package com.torvero.news.ui.news.detail;

import android.widget.Toast;

import com.android.torvero.app.api.NewsListCallback;
import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;

final class SpecListLoadCallback implements NewsListCallback {	
	final NewsSpecDetailActivity activity;
	private final boolean append ;
	
	SpecListLoadCallback(NewsSpecDetailActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}
	
	@Override
	public final void onFailure() {
		// A load error only shows a toast.
		ToastUtil.showToast(this.activity.context, "获取内容失败", Toast.LENGTH_SHORT);
		this.activity.specList.onHeaderRefreshDone();
		this.activity.specList.onFooterRefreshDone();
	}

	@Override
	public final void onNewsList(ArrayList items) {
		if (items.size() > 0) {
			if (this.activity.specAdapter != null) {
				// After a refresh, the new first entry becomes NewsItemAdapter's ad row. Appended
				// entries always show as ordinary rows.
				if (!append) {this.activity.specAdapter.getItems().clear();}
				for (Object entity : items) {
					this.activity.specAdapter.getItems().add((NewsItemEntity) entity);
				}
				
				this.activity.specAdapter.notifyDataSetChanged();
			} else {
				// The received list becomes the adapter's backing list, so later pages are added
				// to this same object.
				this.activity.specAdapter = new NewsItemAdapter(
						this.activity.context, 
						items,
						this.activity.helper
				);
				
				this.activity.specList.setAdapterAndTime(this.activity.specAdapter);
			}
			
		} else {
			if (!append) {
				ToastUtil.showToast(this.activity.context, R.string.load_no, Toast.LENGTH_SHORT);
			} else {
				ToastUtil.showToast(this.activity.context, R.string.load_nothing, Toast.LENGTH_SHORT);
			}
		}
		this.activity.specList.onHeaderRefreshDone();
		this.activity.specList.onFooterRefreshDone();
	}
}
