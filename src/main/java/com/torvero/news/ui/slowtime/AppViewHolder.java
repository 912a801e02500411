/*
 * Holds the views of one list row. The header fills only the three part layouts and an app row
 * fills only the other fields, so the rest stay null.
 */
package com.torvero.news.ui.slowtime;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AppViewHolder {

	final AppListAdapter adapter;
	RelativeLayout teamPart, sharePart, coffeePart;
	ImageView iconView;
	RelativeLayout recommendPart;
	TextView infoText, nameText;
	Button downloadButton;

	AppViewHolder(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}

}
