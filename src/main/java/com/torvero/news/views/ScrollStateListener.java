/*
 * Callbacks for the start, stop and reset points of a scroll.
 */
package com.torvero.news.views;

/**
 * 下拉刷新狀態接口
 * 
 */
public interface ScrollStateListener {
	void onScrollStart();
	void onScrollStop();
	void onScrollReset();
}
