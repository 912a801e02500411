package com.torvero.news.views;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

/**
 * Fade-out stage: the view fades to 0 over fadeDuration ms, and then the listener hides it. The
 * next show is posted after delayTime + fadeDuration, which is 5000 ms with the defaults.
 */
final class FadeCallback implements Callback {

	final SlideShowView slideShow;

	FadeCallback(SlideShowView paramSlideShowView)
	{
	this.slideShow = paramSlideShowView;
	}

	@Override
	public final void onComplete()
	{
	  EmptyCallback localEmptyCallback = new EmptyCallback(this);
	 
	  try
	  {
	    AnimationSet localAnimationSet = new AnimationSet(true);
	    localAnimationSet.setInterpolator(new AccelerateInterpolator());
	    AlphaAnimation localAlphaAnimation2 = new AlphaAnimation(1.0F, 0.0F);
	    localAlphaAnimation2.setDuration(slideShow.fadeDuration);
	    localAnimationSet.addAnimation(localAlphaAnimation2);

	    FadeAnimationListener localFadeAnimationListener = new FadeAnimationListener(slideShow);

	    localAnimationSet.setAnimationListener(localFadeAnimationListener);
	    slideShow.startAnimation(localAnimationSet);
	    // Nothing is scheduled once running is false, so the fade chain stops.
	    if (slideShow.running) {
	    	slideShow.handler.postDelayed(new OuterShowRunnable(slideShow, localEmptyCallback), slideShow.delayTime + slideShow.fadeDuration);
	      
	    }
	  }
	  catch (Exception localException)
	  {
	    
	  }
	}
}
