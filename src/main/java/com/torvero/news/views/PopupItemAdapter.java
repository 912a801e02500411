/*
 * Adapter for BottomPopupView's list. It reads the owner's items field on every call and draws
 * each ChooseItemEntity as a row with an optional title and an optional icon.
 */
package com.torvero.news.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.torvero.app.entity.ChooseItemEntity;
import com.zpf.slowtime.R;

final class PopupItemAdapter extends BaseAdapter {

	final BottomPopupView owner;
	Context context;
	
	public PopupItemAdapter(BottomPopupView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	public final int getCount() {
		// items must be non-null whenever the list asks for a count. BottomPopupView.setItems
		// assigns it before it attaches this adapter.
		return owner.items.size();
	}

	public final Object getItem(int position) {
		return owner.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A new row inflates the layout and caches its views in an ItemHolder tag; a recycled row
		// reuses that holder.
		if (convertView == null) {
			convertView = ViewGroup.inflate(context, R.layout.view_bottom_dialog_item, null);
			holder = new ItemHolder(this);
			holder.title = ((TextView) convertView.findViewById(R.id.title));
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.layout = ((RelativeLayout) convertView.findViewById(R.id.pop_ly));
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		ChooseItemEntity item = (ChooseItemEntity) owner.items.get(position);
		// An empty title hides the text view. Title and icon visibility are set every time,
		// because a recycled row may still show another item's state.
		if (!"".equals(item.title)) {
			holder.title.setText(item.title);
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}
		if (item.icon != null) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundDrawable(item.icon);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
