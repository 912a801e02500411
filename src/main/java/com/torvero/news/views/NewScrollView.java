/*
 * Built from layout XML through its (Context, AttributeSet) constructor; both overrides pass
 * straight through to ScrollView.
 */
package com.torvero.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView whose arrowScroll behaves exactly as in ScrollView.
 */
public class NewScrollView extends ScrollView {
	public NewScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean arrowScroll(int direction) {
		return super.arrowScroll(direction);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
