/*
 * Caches the title and phone TextViews of one call row; CallAdapter stores it as the row's tag.
 */
package com.torvero.news.ui.call;

import android.widget.TextView;

final class CallViewHolder {
    TextView titleView;
    
    TextView phoneView;
    
    final CallAdapter adapter;

	CallViewHolder(CallAdapter callAdapter) {
		this.adapter = callAdapter;
	}

}
