/*
 * Any touch on the popup hides it through setShowing(false), then asks the delegate to retry,
 * leaving the event unconsumed.
 */
package com.torvero.news.util;

import android.view.MotionEvent;
import android.view.View;

final class WaitDialogTouchListener implements View.OnTouchListener {
	final WaitDialog owner;

	WaitDialogTouchListener(WaitDialog waitDialog) {
		owner = waitDialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		owner.setShowing(false);
		owner.delegate.onRetry();
		return false;
	}
}
