/*
 * Holds one vote row's title, check and background views, stored as the row's tag for
 * VoteOptionsAdapter.getView.
 */
package com.torvero.news.ui.news.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 
 * 投票列表
 */
final class VoteItemHolder{
	
	TextView titleView;
	

	View  checkView;
	
	RelativeLayout votePart;
	
	final VoteOptionsAdapter adapter;
	
	VoteItemHolder(VoteOptionsAdapter adapter){
		this.adapter = adapter;
	}
}
