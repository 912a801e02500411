/*
 * Callback that LoadHelpView calls when its retry button is clicked.
 */
package com.torvero.news.views;

/**
 * 手異步加載失敗，數據為空，重試監聽
 * 
 */
public interface RetryListener {
	
	void onRetry();
}
