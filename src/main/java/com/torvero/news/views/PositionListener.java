/*
 * Callback that receives the index of the page that became current.
 */
package com.torvero.news.views;

/**
 * 輪播圖位置監聽接口
 * 
 */
public interface PositionListener {
	
	void onPageChanged(int position);
}
