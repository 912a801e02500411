/*
 * Supplies share menu rows from the owner's shareItems, reporting zero rows while that list is
 * null. Each row shows a ChooseItemEntity's title and icon.
 */
package com.torvero.news.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.torvero.app.entity.ChooseItemEntity;
import com.zpf.slowtime.R;

final class ShareItemAdapter extends BaseAdapter {

	final ShareMenuDialog owner;

	ShareItemAdapter(ShareMenuDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.shareItems != null ? owner.shareItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return owner.shareItems != null ? owner.shareItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return owner.shareItems != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemHolder holder;
		// A row is inflated and its views cached in a ShareItemHolder tag only when no recycled
		// view is offered; a recycled row reuses its holder and only gets new text and icon.
		if (convertView == null) {
			holder = new ShareItemHolder(this);
			convertView = View.inflate(owner.context, R.layout.view_dialog_share_item, null);
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.title = ((TextView) convertView.findViewById(R.id.title));
			convertView.setTag(holder);
		} else {
			holder = (ShareItemHolder) convertView.getTag();
		}
		ChooseItemEntity item = (ChooseItemEntity) owner.shareItems.get(position);
		holder.title.setText(item.title);
		holder.icon.setBackgroundDrawable(item.icon);
		return convertView;
	}
}
