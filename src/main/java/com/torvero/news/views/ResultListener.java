/*
 * Callback that receives a picked result as two string values.
 */
package com.torvero.news.views;

/**
 * 選擇的結果回調
 * 
 */
public interface ResultListener {
	
	void onPick(String value1, String value2);
}
