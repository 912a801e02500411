/*
 * Completion hook that ShowRunnable and HideRunnable call on the UI thread.
 */
package com.torvero.news.views;

interface Callback {
	void onComplete();
}
