/*
 * Fires DialogManager's callbacks from the shared dialog's dismiss event, reading both fields at
 * dismissal time, with the dismiss callback called first.
 */
package com.torvero.news.util;

import android.content.DialogInterface;

final class DialogManagerDismissListener implements DialogInterface.OnDismissListener {
	final DialogManager owner;

	DialogManagerDismissListener(DialogManager dialogManager) {
		owner = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal; the version dialog's completeCallback runs once.
		if (owner.dismissCallback != null) {
			owner.dismissCallback.onDismissed();
		}
		if (owner.completeCallback != null) {
			owner.completeCallback.onComplete();
			// Clearing it here keeps a later dismissal of another dialog type from running it
			// again.
			owner.completeCallback = null;
		}
	}
}
