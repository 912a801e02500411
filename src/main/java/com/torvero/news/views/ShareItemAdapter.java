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

	ShareItemAdapter(ShareMenuDialog paramShareMenuDialog) {
		super();
		this.owner = paramShareMenuDialog;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, so getView is never asked for a row.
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
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ShareItemHolder holder;
		// New rows store their holder as a tag; recycled rows reuse it and skip findViewById.
		if (paramView == null) {
			holder = new ShareItemHolder(this);
			paramView = View.inflate(owner.context, R.layout.view_dialog_share_item, null);
			holder.icon = ((ImageView) paramView.findViewById(R.id.icon));
			holder.title = ((TextView) paramView.findViewById(R.id.title));
			paramView.setTag(holder);
		} else {
			holder = (ShareItemHolder) paramView.getTag();
		}
		// Each item must be a ChooseItemEntity.
		ChooseItemEntity localChooseItemEntity = (ChooseItemEntity) owner.shareItems.get(paramInt);
		holder.title.setText(localChooseItemEntity.title);
		holder.icon.setBackgroundDrawable(localChooseItemEntity.icon);
		return paramView;
	}
}
