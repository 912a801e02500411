/*
 * Supplies one GalleryImageItem view per LabelText in the list and keeps each in the options map
 * under the position written as a string, such as "3". getView looks in that map first. Only on a
 * miss does it build a new item or take over the tag of a recycled view. It then passes mode and
 * the position to the item and binds the LabelText. Only the first bind after firstRender is true
 * passes true; every later bind passes false.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvero.news.entity.LabelText;
import com.torvero.news.views.GalleryImageItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片集合浏览视图
 */
public final class CachedViewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds LabelText objects. getView casts them, and getCount treats a null list as empty.
	 */
	private ArrayList items;
	/**
	 * Keys are String positions, and values are GalleryImageItem views.
	 */
	private HashMap options;
	private ArrayList views;
	
	public int mode = 0;
	/**
	 * Cleared by the first getView call. Set it back to true if the next bind should again pass
	 * true to setItem.
	 */
	public boolean firstRender = true;
	
	public CachedViewAdapter(Context context, ArrayList items, HashMap options, ArrayList views) {
		this.context = context;
		this.items = items;
		this.options = options;
		this.views = views;
	}
	
	public final ArrayList getItems() {
		return this.items;
	}
	
	@Override
	public final int getCount() {
		return this.items != null ? this.items.size() : 0;
	}
	
	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		GalleryImageItem item = null;
		
		if (convertView == null) {
			//判断对象存储中是否有该对象是否为空
			if (
					this.options.containsKey(position + "") &&
					this.options.get(position + "") != null
			) {
				// A cached item is returned even on this path, so a stored view is reused in place
				// of a fresh one.
				item = (GalleryImageItem) this.options.get(position + "");
			} else {
				item = new GalleryImageItem(this.context, views);
				rowView = item;
				rowView.setTag(item);
				//重新放入一个
				this.options.remove(position);
				this.options.put(position + "", item);
			}
		} else {
			//判断对象存储中是否有该对象是否为空
			if (
					this.options.containsKey(position + "") &&
					this.options.get(position + "") != null
			) {
				// When an item is cached for this position, it is returned in place of the
				// recycled convertView the list offers.
				item = (GalleryImageItem) this.options.get(position + "");
			} else {
				// A recycled view's tag becomes the item for this position and is cached under its
				// key alone, no longer under the position it showed before.
				item = (GalleryImageItem) convertView.getTag();
				
				//重新放入一个
				this.options.values().remove(item);
				this.options.put(position + "", item);
			}
		}
		
		//设定是切割模式还是原图模式
		item.setPosition(this.mode, position);
		
		if (firstRender) {
			item.setItem((LabelText) this.items.get(position), true);
			
			firstRender = false;
		} else {
			item.setItem((LabelText) this.items.get(position), false);
		}
		
		// The GalleryImageItem is the row view itself, so the cached instance for a position is
		// what the list shows.
		return item;
	}
}
