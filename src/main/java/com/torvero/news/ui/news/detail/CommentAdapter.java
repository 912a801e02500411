/*
 * Shows ComEntity objects as CommentItemView rows. getView creates a CommentItemView only when no
 * recycled row is offered. Otherwise it takes the view back from the row's tag, then binds the
 * comment at that position. Load callbacks change the list returned by getComments directly and
 * then call notifyDataSetChanged.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.torvero.app.entity.ComEntity;
import com.android.torvero.app.util.ImageCache;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public final class CommentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList comments;
	private ImageCache imageLoader;
	
	/**
	 * May be null, as ComListLoadCallback passes. It is handed unchanged to every CommentItemView
	 * created here.
	 */
	private NewsDetailActivity activity;
	public boolean loadOnce = false;
	
	public CommentAdapter(Context context, ImageCache imageLoader, ArrayList comments, NewsDetailActivity activity) {
		this.context = context;
		this.comments = comments;
		this.imageLoader = imageLoader;

		this.activity = activity;
	}
	
	public final ArrayList getComments() {
		return this.comments;
	}
	
	@Override
	public final int getCount() {
		return this.comments != null ? this.comments.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.comments != null ? this.comments.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return this.comments != null ? position : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		CommentItemView itemView = null;
		
		if (convertView == null) {
			itemView = new CommentItemView(this.context, activity);
			
			// The row is the item view's root view, tagged with its CommentItemView so a recycled
			// row can be bound again without a new view.
			rowView = itemView.getRootView();
			rowView.setTag(itemView);
		} else {
			rowView = convertView;
			itemView = (CommentItemView) convertView.getTag();
		}
		
		itemView.bind((ComEntity) this.comments.get(position));
		
		return rowView;
	}
}
