package com.torvero.news.views;

import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {

	final SlideShowView slideShow;

	FadeAnimationListener(SlideShowView paramSlideShowView)
	{
	this.slideShow = paramSlideShowView;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation)
	{
	  // 8 is View.GONE. showNextImage sets the view back to 0 (VISIBLE) before fading it in.
	  slideShow.setVisibility(8);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation)
	{
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation)
	{
	}
}
