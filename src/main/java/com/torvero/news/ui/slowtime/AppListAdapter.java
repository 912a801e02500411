/*
 * Feeds a list view with one header row followed by one row per app entry from the supplied list.
 * getView builds either the header, with its team, share and donate parts, or an app row, with
 * name, profile text, download button and icon. Each of these is wired to a small listener class
 * that reads the context back from this adapter. Top padding goes on the header and bottom padding
 * on the last row, and both are scaled from the screen size.
 */
package com.torvero.news.ui.slowtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.AppEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.ScreenUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {
	/**
	 * Raw list of AppEntity objects. Indexes here are one less than adapter positions because of
	 * the header row.
	 */
	private ArrayList apps;
	Context context;
	private ImageCache imageLoader;
	/**
	 * Read each time the header row is built, so a change shows only when row 0 is built again.
	 */
	public boolean showDonate = false;

	public AppListAdapter(Context context, ArrayList apps, ImageCache imageLoader) {
		this.context = context;
		this.apps = apps;
		this.imageLoader = imageLoader;
	}

	public final ArrayList getApps() {
		return apps;
	}

	// The first row is the header, the rest are apps.
	@Override
	public final int getCount() {
		return apps.size() + 1;
	}

	/**
	 * Rows cannot be fetched through getItem. Callers use getApps and subtract one from the
	 * position.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View recycledView, ViewGroup parent) {
		final AppViewHolder holder;
		View convertView;
		if (position == 0) {
			holder = new AppViewHolder(this);
			convertView = View.inflate(context, R.layout.view_more_top, null);
			holder.teamPart = (RelativeLayout) convertView.findViewById(R.id.team);
			holder.sharePart = (RelativeLayout) convertView.findViewById(R.id.share);
			holder.coffeePart = (RelativeLayout) convertView.findViewById(R.id.coffee);
		} else {
			holder = new AppViewHolder(this);
			convertView = View.inflate(context, R.layout.view_more_app_item, null);
			holder.recommendPart = (RelativeLayout) convertView.findViewById(R.id.recommand_part);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.infoText = (TextView) convertView.findViewById(R.id.app_info);
			holder.nameText = (TextView) convertView.findViewById(R.id.app_name);
			holder.downloadButton = (Button) convertView.findViewById(R.id.download_btn);
		}
		if (position == 0) {
			// Header top padding is screenHeight / (screenWidth / listview_top_padding) with
			// integer division: width 720, height 1280 and an integer of 10 give 1280 / 72 = 17
			// px.
			convertView.setPadding(0, ScreenUtil.getScreenHeight(context) / (ScreenUtil.getScreenWidth(context) / context.getResources().getInteger(R.integer.listview_top_padding)), 0, 0);
		} else if (position == getCount() - 1) {
			// Only the last app row gets bottom padding. With an empty list getCount is 1, and row
			// 0 takes the header branch instead.
			convertView.setPadding(0, 0, 0, ScreenUtil.getScreenHeight(context) / (ScreenUtil.getScreenWidth(context) / context.getResources().getInteger(R.integer.listview_bottom_padding)));
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}

		if (position == 0) {
			holder.teamPart.setOnClickListener(new TeamClickListener(this));
			holder.sharePart.setOnClickListener(new ShareClickListener(this));
			if (showDonate) {
				holder.coffeePart.setVisibility(View.VISIBLE);
				holder.coffeePart.setOnClickListener(new CoffeeClickListener(this));
			} else {
				holder.coffeePart.setVisibility(View.GONE);
			}
		} else {
			// The recommend heading shows only above the first app row.
			if (position == 1) {
				holder.recommendPart.setVisibility(View.VISIBLE);
			} else {
				holder.recommendPart.setVisibility(View.GONE);
			}
			// position - 1 skips the header row.
			final AppEntity app = (AppEntity) apps.get(position - 1);
			holder.infoText.setText(app.getProfile());
			holder.nameText.setText(app.getAppname());
			holder.downloadButton.setOnClickListener(new AppClickListener(this, app));
			// The storage path tells the cache where icons live on disk. A bitmap returned at once
			// is shown directly; otherwise the default icon is shown, and IconLoadListener, given
			// as the callback, sets any bitmap it receives.
			Bitmap image = imageLoader.display(holder.iconView, app.getIcon(), new IconLoadListener(this), FileUtils.getStoragePath(context, ApiConstants.iconDir));
			if (image != null) {
				holder.iconView.setBackgroundDrawable(new BitmapDrawable(image));
			} else {
				holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.default_icon));
			}
		}
		return convertView;
	}

}
