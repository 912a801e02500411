/*
 * Lists vote options as numbered rows, reusing the VoteItemHolder stored in each recycled row's
 * tag. In read-only mode a row gets the vote button background and its check view is hidden;
 * otherwise the background is white and the check view is shown. A null list counts as zero rows.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.entity.VoteOptionsEntity;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 
 * 投票选项列表
 */
public final class VoteOptionsAdapter extends BaseAdapter{
	
	private Context context;
	
	private ArrayList items;
	
	private boolean readOnly;
	
	public VoteOptionsAdapter(Context context, ArrayList items,boolean readOnly) {
		this.context = context;
		this.items = items;
		this.readOnly = readOnly;
	}

	public final ArrayList getItems() {
		return items;
	}
	
	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return items != null ? position : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		VoteItemHolder holder;
		if(convertView == null){
			holder = new VoteItemHolder(this);
			convertView = View.inflate(context, R.layout.view_news_detail_vote_choose_item, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.checkView = convertView.findViewById(R.id.choose);
			holder.votePart = (RelativeLayout)convertView.findViewById(R.id.vote_part);
			convertView.setTag(holder);
		}else{
			holder = (VoteItemHolder)convertView.getTag();
		}
		// Background and visibility are set on every call, so a reused row takes this adapter's
		// mode.
		if(readOnly){
			holder.votePart.setBackgroundResource(R.drawable.vote_btn);
			holder.checkView.setVisibility(View.GONE);
		}else{
			holder.votePart.setBackgroundResource(R.color.WHITE);
			holder.checkView.setVisibility(View.VISIBLE);
		}
		VoteOptionsEntity vote = (VoteOptionsEntity)items.get(position);
		// Numbering is one-based: position 0 shows 1、 before the option value.
		holder.titleView.setText((position + 1) + "、" + vote.getValue());
		// Both check states are set every time so a reused row never keeps the previous option's
		// mark.
		if(vote.isCheck()){
			holder.checkView.setBackgroundResource(R.drawable.check_btn_t);
		}else{
			holder.checkView.setBackgroundResource(R.drawable.check_btn_f);	
		}
		return convertView;
	}
}
