/*
 * TextView runs its marquee only while the view counts as focused or selected. Always reporting
 * focus keeps the scroll running, provided the marquee ellipsize mode is set.
 */
package com.torvero.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The action bar's title: one line that scrolls when it is too long.
 */
public class Marquee extends TextView {
	public Marquee(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Scrolls whether or not it has the focus. */
	@Override
	public boolean isFocused() {
		return true;
	}
}
