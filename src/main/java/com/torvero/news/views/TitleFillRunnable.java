package com.torvero.news.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvero.news.entity.KeyValue;
import com.zpf.slowtime.R;

final class TitleFillRunnable implements Runnable {
	final TabScrollHelper owner;

	TitleFillRunnable(TabScrollHelper paramTabScrollHelper) {
		owner = paramTabScrollHelper;
	}

	/**
	 * Posted to the scroll view, so getWidth is read after layout rather than as 0.
	 */
	public final void run() {
		owner.itemWidth = owner.scrollView.getWidth();
		for (int i = 0;; i++) {
			if (i >= owner.itemCount)
				return;
			final View localView = View.inflate(owner.context, R.layout.view_news_title, null);
			((TextView) localView.findViewById(R.id.title)).setText(((KeyValue) owner.items.get(i)).getValue());
			((TextView) localView.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
			// Only the first tab starts with its tag visible.
			if (i != 0) {
				localView.findViewById(R.id.tag).setVisibility(View.GONE);
			}
			localView.setOnClickListener(new TitleClickListener(this));
			// Each tab gets the view width divided by title_item_maxnum, e.g. 720 / 5 = 144px.
			// totalWidth sums these widths.
			int j = owner.itemWidth / owner.context.getResources().getInteger(R.integer.title_item_maxnum);
			localView.setLayoutParams(new RelativeLayout.LayoutParams(j, RelativeLayout.LayoutParams.MATCH_PARENT));
			owner.totalWidth = (j + owner.totalWidth);
			owner.container.addView(localView);
			owner.itemViews.add(localView);
		}
	}

}
