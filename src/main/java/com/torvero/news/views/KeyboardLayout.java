/*
 * onSizeChanged compares the new height with the old one and reports through the listener's
 * onPageChanged. Example: going from 1800 to 1100 tall at the same width gives -3, and going back
 * to 1800 gives -2.
 */
package com.torvero.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's root that tells when the soft keyboard opens (the window, and so this layout, gets
 * shorter: -3) or closes (it gets taller again: -2).
 */
public class KeyboardLayout extends LinearLayout {
	public static final int KEYBOARD_SHOWN = -3;
	public static final int KEYBOARD_HIDDEN = -2;
	private PositionListener listener;

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * One listener at a time; passing null stops the reports.
	 */
	public void setOnKeyboardStateListener(PositionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout (oldh 0) and width changes are no keyboard.
		if (listener != null && oldh != 0 && w == oldw && h != oldh) {
			listener.onPageChanged(h < oldh ? KEYBOARD_SHOWN : KEYBOARD_HIDDEN);
		}
	}
}
