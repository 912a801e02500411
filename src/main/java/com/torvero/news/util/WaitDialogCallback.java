/*
 * Completes a hide once the popup's animation finishes: clears busy, then dismisses the dialog if
 * the Activity is alive and the dialog still shows.
 */
package com.torvero.news.util;

import com.torvero.news.views.OnHideListener;

final class WaitDialogCallback implements OnHideListener {
	final WaitDialog owner;

	WaitDialogCallback(WaitDialog waitDialog) {
		owner = waitDialog;
	}

	@Override
	public final void onHidden() {
		owner.busy = false;
		if (!owner.activity.isFinishing() && owner.dialog != null
				&& owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
	}
}
