/*
 * Per-row cache of the views that PopupItemAdapter.getView looks up once and stores as the row's
 * tag.
 */
package com.torvero.news.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemHolder {

	final PopupItemAdapter owner;
	TextView title;
	ImageView icon;
	RelativeLayout layout;
	
	ItemHolder(PopupItemAdapter owner) {
		this.owner = owner;
	}
}
