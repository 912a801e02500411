/*
 * Called by BottomPopupView's end-of-hide listeners before the panel is set GONE.
 */
package com.torvero.news.views;

/**
 * hide回调
 * 
 */
public interface OnHideListener {
	
	void onHidden();
}
