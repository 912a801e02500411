/*
 * Callback pair for a view's enter and exit events.
 */
package com.torvero.news.views;

/**
 * view銷毀，view顯示
 * 
 */
public interface ViewStateListener {
	
	void onEnter();
	void onExit();
}
