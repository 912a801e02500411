/*
 * A Callback whose onComplete does nothing; FadeCallback passes one to OuterShowRunnable.
 */
package com.torvero.news.views;

final class EmptyCallback implements Callback {
	final FadeCallback parent;

	EmptyCallback(FadeCallback fadeCallback) {
		this.parent = fadeCallback;
	}

	@Override
	public final void onComplete() {

	}
}
