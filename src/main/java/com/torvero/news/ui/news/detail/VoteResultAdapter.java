/*
 * Shows VoteEntity rows, each with a 1-based number and title, a whole-number percentage and a
 * bar. The bar's width is that option's share of two thirds of the screen width. A
 * VoteResultHolder kept in each row's tag holds its three views, so recycled rows skip the
 * lookups. Bar drawables cycle through AppConstants.barDrawables by position.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.entity.VoteEntity;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.constant.AppConstants;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class VoteResultAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	
	public VoteResultAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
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
		VoteResultHolder holder = null;
		
		// A new row is inflated and its views are looked up only once. Recycled rows get them back
		// from the tag.
		if (convertView == null) {
			holder = new VoteResultHolder(this);
			
			convertView = View.inflate(this.context, R.layout.view_news_detail_result_choose_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			holder.bar = (ImageView) convertView.findViewById(R.id.bar);
			
			convertView.setTag(holder);
		} else {
			holder = (VoteResultHolder) convertView.getTag();
		}
		
		VoteEntity entity = (VoteEntity) this.items.get(position);
		
		//设置进度条样式
		holder.bar.setBackgroundDrawable(this.context.getResources().getDrawable(
				AppConstants.barDrawables[position % AppConstants.barDrawables.length].intValue()
		));
		
		// Bar styles repeat with position modulo the table length: with 3 drawables, the fifth row
		// (position 4) uses index 1.
		holder.title.setText((position + 1) + ". " + entity.getVtitle());
		
		//进度条长度，根据票数占总票数的比例赋值
		float progressPercent = (float) (entity.getNum() * 0.1 / (float) (entity.getTotalnum() * 0.1));
		//设置进度条百分比
		String numText = ((int) (entity.getNum() * 0.1 / (entity.getTotalnum() * 0.1) * 100.0)) + "%";
		// The two 0.1 factors cancel, so the share is num / totalnum. For example, 3 of 12 gives
		// 0.25 and the text "25%". When both are 0, the share is NaN and the int cast turns the
		// text into "0%".
		holder.num.setText(numText);
		
		ImageView bar = holder.bar;
		// Example: with a screen 1080 wide, two thirds is 720, and a share of 0.25 gives a bar 180
		// wide. A NaN share casts to a width of 0.
		int barWidth = (int) (ScreenUtil.getScreenWidth(this.context) * 2 / 3 * progressPercent);
		// The cast requires the bar in the inflated row layout to sit inside a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bar.getLayoutParams();
		layoutParams.width = barWidth;
		bar.setLayoutParams(layoutParams);
		
		return convertView;
	}
}
