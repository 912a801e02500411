/*
 * Handles keys on DialogManager's dialog. Back is always consumed and starts closing unless an
 * animation is running; every other key is left to the dialog.
 */
package com.torvero.news.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.zpf.slowtime.R;

final class DialogManagerKeyListener implements DialogInterface.OnKeyListener {
	final DialogManager owner;

	DialogManagerKeyListener(DialogManager dialogManager) {
		owner = dialogManager;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			consumed = true;
			if (!owner.animating) {
				// Up to API 10 the dialog is dismissed at once with no animation; later versions
				// play the slide and fade-out, and the end of the slide dismisses it.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
					if (!((Activity) DialogManager.context).isFinishing()
							&& owner.dialog.isShowing()) {
						owner.dialog.dismiss();
					}
				} else {
					owner.contentView.findViewById(R.id.content_part).startAnimation(
							owner.getSlideAnimation(owner));
					owner.contentView.startAnimation(owner.getFadeOutAnimation());
				}
			}
			break;
		}
		return consumed;
	}
}
