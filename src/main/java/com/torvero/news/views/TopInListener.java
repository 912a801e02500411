/*
 * Ends a top_in animation the same way BottomInListener ends bottom_in: it runs the stored hide
 * callback, then sets the panel GONE.
 */
package com.torvero.news.views;

import android.view.View;
import android.view.animation.Animation;

final class TopInListener implements Animation.AnimationListener {

	final BottomPopupView owner;
	
	TopInListener(BottomPopupView owner) {
		this.owner = owner;
	}
	
	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		owner.hideCallback.onHidden();
		owner.popLayout.setVisibility(View.GONE);
	}
}
