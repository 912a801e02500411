/*
 * Listener attached to the top_out animation. Its callbacks are empty, so the end of that
 * animation changes no state.
 */
package com.torvero.news.views;

import android.view.animation.Animation;

final class TopOutListener implements Animation.AnimationListener {

	final BottomPopupView owner;
	
	TopOutListener(BottomPopupView owner) {
		this.owner = owner;
	}
	
	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
}
