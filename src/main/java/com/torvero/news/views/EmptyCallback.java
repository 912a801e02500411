package com.torvero.news.views;

/**
 * No-op end of the chain that is passed to OuterShowRunnable.
 */
final class EmptyCallback implements Callback {
	final FadeCallback parent;

	EmptyCallback(FadeCallback paramImageFadeCallback) {
		this.parent = paramImageFadeCallback;
	}

	@Override
	public final void onComplete() {

	}
}
