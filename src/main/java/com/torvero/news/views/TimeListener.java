/*
 * Callback that receives a single time value as a long.
 */
package com.torvero.news.views;

public interface TimeListener {
	
	void onTime(long time);
}
