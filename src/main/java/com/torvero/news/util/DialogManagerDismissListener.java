package com.torvero.news.util;

import android.content.DialogInterface;

final class DialogManagerDismissListener implements DialogInterface.OnDismissListener {
	final DialogManager owner;

	DialogManagerDismissListener(DialogManager dialogManager) {
		owner = dialogManager;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal. completeCallback stays set after a version dialog, so it also
		// runs on later dismissals until it is replaced.
		if (owner.dismissCallback != null) {
			owner.dismissCallback.onDismissed();
		}
		if (owner.completeCallback != null) {
			owner.completeCallback.onComplete();
			OnCompleteCallback callback = owner.completeCallback;
		}
	}
}
