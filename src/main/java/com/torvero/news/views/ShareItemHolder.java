/*
 * Caches one share row's icon and title views, kept as that row's tag.
 */
package com.torvero.news.views;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareItemHolder {
	final ShareItemAdapter owner;

	ImageView icon;
	TextView title;

	ShareItemHolder(ShareItemAdapter owner) {
		this.owner = owner;
	}
}
