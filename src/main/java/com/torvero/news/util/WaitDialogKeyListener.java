/*
 * Back hides the wait popup when it is showing and is otherwise swallowed, and every other key is
 * consumed. A hiding back press is left unconsumed, so the dialog's own handling also sees it.
 */
package com.torvero.news.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class WaitDialogKeyListener implements DialogInterface.OnKeyListener {
	final WaitDialog owner;

	WaitDialogKeyListener(WaitDialog waitDialog) {
		owner = waitDialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (owner.isContentReady()) {
				owner.setShowing(false);
			} else {
				consumed = true;
			}
			break;
		default:
			consumed = true;
			break;
		}
		return consumed;
	}
}
