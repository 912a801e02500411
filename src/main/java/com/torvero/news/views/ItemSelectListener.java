package com.torvero.news.views;

/**
 * item click listener
 * 
 */
public interface ItemSelectListener {
	
	/**
	 * The position is the clicked row, which is also its index in the popup's items.
	 */
	void onItemSelected(int position);
	void onRetry();
}
