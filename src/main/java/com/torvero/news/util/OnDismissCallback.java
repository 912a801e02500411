/*
 * Set through DialogManager.setDismissCallback and called on every dismissal.
 */
package com.torvero.news.util;

public interface OnDismissCallback {
	public void onDismissed();
}
