/*
 * Passed with the version dialog and called once when it is dismissed.
 */
package com.torvero.news.util;

public interface OnCompleteCallback {
	public void onComplete();
}
