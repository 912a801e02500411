/*
 * Finishes a BottomPopupView hide. When the animation started by hide() ends, it runs the stored
 * hide callback and then sets the panel GONE.
 */
package com.torvero.news.views;

import android.view.View;
import android.view.animation.Animation;

final class BottomInListener implements Animation.AnimationListener {

	final BottomPopupView owner;
	
	BottomInListener(BottomPopupView owner) {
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
