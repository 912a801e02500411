/*
 * Builds one title view per item after scrollView has been laid out, which is why it is posted
 * through scrollView.post and reads that view's width. Only the first tab starts with its tag
 * marker visible.
 */
package com.torvero.news.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvero.news.entity.KeyValue;
import com.zpf.slowtime.R;

final class TitleFillRunnable implements Runnable {
	final TabScrollHelper owner;

	TitleFillRunnable(TabScrollHelper owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.itemWidth = owner.scrollView.getWidth();
		for (int i = 0; i < owner.itemCount; i++) {
			final View titleView = View.inflate(owner.context, R.layout.view_news_title, null);
			((TextView) titleView.findViewById(R.id.title)).setText(((KeyValue) owner.items.get(i)).getValue());
			((TextView) titleView.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
			if (i != 0) {
				titleView.findViewById(R.id.tag).setVisibility(View.GONE);
			}
			titleView.setOnClickListener(new TitleClickListener(this));
			// Each tab gets an equal share of the visible width: 720 px over a maximum of 5 gives
			// 144 px, and totalWidth grows by that amount on each pass.
			int tabWidth = owner.itemWidth / owner.context.getResources().getInteger(R.integer.title_item_maxnum);
			titleView.setLayoutParams(new RelativeLayout.LayoutParams(tabWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
			owner.totalWidth = (tabWidth + owner.totalWidth);
			owner.container.addView(titleView);
			owner.itemViews.add(titleView);
		}
	}

}
