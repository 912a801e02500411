/*
 * Builds one comment row on top of BaseShareDialog. initView inflates the layout, and initListener
 * looks up its name, date, content and icon views, so it needs rootView from initView first.
 * initData sends share, copy, click and touch events to this object. bind fills the row from a
 * ComEntity and asks the image loader for the icon, showing the returned bitmap or the default
 * user icon; a CommentIconCallback replaces that if the image arrives later.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.entity.ComEntity;
import com.android.torvero.app.util.FileUtils;
import com.zpf.slowtime.R;

/**
 * 评论列表
 */
public final class CommentItemView extends BaseShareDialog {
	
	private TextView nameView, dateView;
	
	TextView contentView;
	
	private ImageView iconView;
	
	/**
	 * Set by CommentHeightUpdater and not reset here, so binding the same row again adds no
	 * height.
	 */
	boolean heightAdjusted = false;
	
	NewsDetailActivity activity;
	
	public CommentItemView(Context context,NewsDetailActivity activity){
		super(context);
		this.activity = activity;
	}

	@Override
	protected final void initView() {
		rootView = View.inflate(context, R.layout.view_news_detail_comlist_item, null);
	}

	@Override
	protected final void initListener() {
		nameView = (TextView)rootView.findViewById(R.id.name);
		dateView = (TextView)rootView.findViewById(R.id.date);
		contentView = (TextView)rootView.findViewById(R.id.content);
		iconView = (ImageView)rootView.findViewById(R.id.icon);
	}

	@Override
	protected final void initData() {
		rootView.findViewById(R.id.share_btn).setOnClickListener(this);
		rootView.findViewById(R.id.copy_btn).setOnClickListener(this);
		rootView.setOnTouchListener(this);
		rootView.setOnClickListener(this);
	}

	@Override
	protected final void onViewClicked(View view) {
	}
	
	public final void bind(ComEntity entity){
		nameView.setText(entity.getName());
		dateView.setText(entity.getDate());
		contentView.setText(entity.getContent());
		// The tag is what CommentIconCallback compares by identity, so a late image for an earlier
		// comment is not shown on this row.
		iconView.setTag(entity.getIcon());
		if(activity != null){
			// Posting to the content view defers the line count until after layout; without an
			// activity there is no pageIndex to update.
			contentView.post(new CommentHeightUpdater(this));
		}
		Bitmap bitmap = helper.displayScaled(iconView, entity.getIcon(),
				new CommentIconCallback(this),FileUtils.getStoragePath(context, ApiConstants.iconDir),false,-1);
		if(bitmap != null){
			iconView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}else{
			iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.default_user_icon));
		}
	}
}
