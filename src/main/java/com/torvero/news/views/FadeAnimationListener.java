/*
 * Listens to FadeCallback's fade-out and sets the slideshow view to GONE once the fade ends; start
 * and repeat events are ignored.
 */
package com.torvero.news.views;

import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {

	final SlideShowView slideShow;

	FadeAnimationListener(SlideShowView slideShow)
	{
	this.slideShow = slideShow;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
	  // showNextImage sets the view back to VISIBLE before fading it in.
	  slideShow.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
