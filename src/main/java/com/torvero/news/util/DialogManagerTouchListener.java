/*
 * Any touch on the dialog's content view starts closing it, unless an animation is running. Up to
 * API 10 it dismisses directly; after that it plays the slide and fade-out.
 */
package com.torvero.news.util;

import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.zpf.slowtime.R;

final class DialogManagerTouchListener implements View.OnTouchListener {
	final DialogManager owner;

	DialogManagerTouchListener(DialogManager dialogManager) {
		owner = dialogManager;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (!owner.animating) {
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
		// Returning false leaves the event for the touched view to handle as well.
		return false;
	}
}
