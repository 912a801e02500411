/*
 * Listener for the animation that BottomPopupView.show() starts. All three callbacks are empty, so
 * the end of the show animation leaves the panel visible and changes no state.
 */
package com.torvero.news.views;

import android.view.animation.Animation;

final class BottomOutListener implements Animation.AnimationListener {

	final BottomPopupView owner;
	
	BottomOutListener(BottomPopupView owner) {
		this.owner = owner;
	}
	
	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
}
