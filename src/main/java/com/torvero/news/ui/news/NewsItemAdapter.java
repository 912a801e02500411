/*
 * Adapter that gives a list view one NewsItemView per entity in a list the caller supplies, and
 * reuses row views through the view tag. The first and last rows get extra padding worked out from
 * the screen size. Callers change the list returned by getItems() and then call
 * notifyDataSetChanged.
 */
package com.torvero.news.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class NewsItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private ImageCache imageLoader;

	public NewsItemAdapter(Context context, ArrayList items, ImageCache imageLoader) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
	}
	
	public ArrayList getItems() {
		return items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		NewsItemView view = null;
		// A new row stores its NewsItemView in the root view's tag, so a recycled row can be bound
		// again without inflating the layout.
		if (convertView == null) {
			view = new NewsItemView(context, imageLoader);
			v = view.getRootView();
			v.setTag(view);
		} else {
			view = (NewsItemView) convertView.getTag();
			v = view.getRootView();
		}
		// Position 0 is checked first, so a list with one item gets only the top padding. The
		// maths is integer: height 1920, dpi 480 and a resource value of 40 give 1920 / (480 / 40)
		// = 160 px.
		if (position == 0) {
			v.setPadding(
					0,
					ScreenUtil.getScreenHeight(context)
							/ (ScreenUtil.getScreenDpi(context) / context.getResources().getInteger(
									R.integer.listview_top_padding)), 0, 0);
		} else if (position == getCount() - 1) {
			v.setPadding(
					0,
					0,
					0,
					ScreenUtil.getScreenHeight(context)
							/ (ScreenUtil.getScreenDpi(context) / context.getResources().getInteger(
									R.integer.listview_bottom_padding)));
		} else {
			v.setPadding(0, 0, 0, 0);
		}
		NewsItemEntity entity = (NewsItemEntity) items.get(position);
		LogUtil.error("获取的浏览数", "===========>"+entity.getClick());
		view.bind(entity);
		return v;
	}

}
