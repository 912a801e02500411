/*
 * Runs the fade-out step of each slide. onComplete fades the view from alpha 1 to 0 over
 * fadeDuration with an accelerating curve, and FadeAnimationListener hides the view when that
 * ends. While running, it then queues an OuterShowRunnable with a no-op callback. Any exception in
 * these steps is swallowed.
 */
package com.torvero.news.views;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

final class FadeCallback implements Callback {

	final SlideShowView slideShow;

	FadeCallback(SlideShowView slideShow)
	{
	this.slideShow = slideShow;
	}

	@Override
	public final void onComplete()
	{
	  EmptyCallback emptyCallback = new EmptyCallback(this);
	 
	  try
	  {
	    AnimationSet animationSet = new AnimationSet(true);
	    animationSet.setInterpolator(new AccelerateInterpolator());
	    AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
	    fadeOut.setDuration(slideShow.fadeDuration);
	    animationSet.addAnimation(fadeOut);

	    animationSet.setAnimationListener(new FadeAnimationListener(slideShow));
	    slideShow.startAnimation(animationSet);
	    // With the default timings the show step comes 1000 + 4000 = 5000 ms later, the same gap
	    // showNextImage leaves before hiding.
	    if (slideShow.running) {
	    	slideShow.handler.postDelayed(new OuterShowRunnable(slideShow, emptyCallback), slideShow.delayTime + slideShow.fadeDuration);
	      
	    }
	  }
	  catch (Exception e)
	  {
	    
	  }
	}
}
