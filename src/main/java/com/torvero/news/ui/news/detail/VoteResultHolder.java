/*
 * Holds the title, count and bar views found in one vote row, so VoteResultAdapter can reuse them
 * from the row's tag. The adapter fills the fields right after creating the holder.
 */
package com.torvero.news.ui.news.detail;

import android.widget.ImageView;
import android.widget.TextView;

final class VoteResultHolder {
	final VoteResultAdapter owner;
	
	VoteResultHolder(VoteResultAdapter owner) {
		this.owner = owner;
	}
	
	TextView title;
	TextView num;
	ImageView bar;
}
