/*
 * When the dialog appears, makes the content visible and plays the drop-and-bounce on content_part
 * with a fade-in on the whole view, unless another animation is running.
 */
package com.torvero.news.util;

import android.content.DialogInterface;
import android.view.View;

import com.zpf.slowtime.R;

final class DialogManagerShowListener implements DialogInterface.OnShowListener {
	final DialogManager owner;

	DialogManagerShowListener(DialogManager dialogManager) {
		owner = dialogManager;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		owner.contentView.setVisibility(View.VISIBLE);
		if (!owner.animating) {
			owner.contentView.findViewById(R.id.content_part).startAnimation(
					owner.getBounceAnimation());
			owner.contentView.startAnimation(owner.getFadeInAnimation());
		}
	}
}
