/*
 * Builds list rows from NewsItemEntity objects. Position 0 is an ad image ad_height tall that
 * shows the entry's litpic. Every other position is a new NewsItemView bound to its entry.
 * convertView is never used, so each call builds a fresh view. getItem and getItemId return
 * constants, and callers reach the data through getItems.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.NewsItemEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;
import com.torvero.news.ui.news.NewsItemView;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 *新闻罗列列表适配器
 */
public final class NewsItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private ImageCache imageLoader;
	
	public NewsItemAdapter(Context context, ArrayList items, ImageCache imageLoader) { 
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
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
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		NewsItemView itemView = null;
		//第一行作为广告
		if (position <= 0) {
			Bitmap cachedImage = null;
			
			ImageView img = new ImageView(this.context);
			img.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 
					(int) context.getResources().getDimension(R.dimen.ad_height)));
			
			// Any bitmap displayScaled returns is used at once. Otherwise default_icon shows until
			// ItemImageCallback receives a bitmap and sets it as the background.
			cachedImage = imageLoader.displayScaled(
				img,
				((NewsItemEntity) this.items.get(position)).getLitpic(), 
				new ItemImageCallback(this),
				FileUtils.getStoragePath(this.context, ApiConstants.iconDir),
				false,
				1
			);
			
			if (cachedImage != null) {
				img.setBackgroundDrawable(new BitmapDrawable(cachedImage));
			} else {
				img.setBackgroundResource(R.drawable.default_icon);
			}
			
			rowView = img;
		} else {
			// Built fresh for every row because recycled views are not reused.
			itemView = new NewsItemView(this.context, this.imageLoader);
			rowView = itemView.getRootView();
		}
		
		// The ad row was already filled above, so only ordinary rows are bound here.
		if (position > 0) {
			NewsItemEntity item = (NewsItemEntity) this.items.get(position);
			
			if (itemView != null) {
				itemView.bind(item);
			}
		}
		
		return rowView;
	}
}
