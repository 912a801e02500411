/*
 * List adapter that turns each CallEntity in a shared list into a row showing title and phone.
 * CallActivity hands in the list, and callers change it from outside through getEntities, so they
 * must call notifyDataSetChanged afterwards. Each row gets a CallItemClickListener bound to its
 * own entity.
 */
package com.torvero.news.ui.call;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.torvero.app.entity.CallEntity;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class CallAdapter extends BaseAdapter {

	Context context;
	private ArrayList entities;

	public CallAdapter(Context context, ArrayList entities) {
		this.context = context;
		this.entities = entities;
	}

	public final ArrayList getEntities() {
		return entities;
	}

	@Override
	public final int getCount() {
		return entities != null ? entities.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return entities != null ? entities.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return entities != null ? position : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CallViewHolder holder = null;
		// A recycled row keeps its CallViewHolder in the tag, so findViewById runs once per
		// inflated row. A new row builds and tags its holder first.
		if (convertView == null) {
			holder = new CallViewHolder(this);
			convertView = View.inflate(context, R.layout.view_call_item, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.phoneView = (TextView) convertView.findViewById(R.id.phone);

			convertView.setTag(holder);
		} else {
			holder = (CallViewHolder) convertView.getTag();
		}
		final CallEntity entity = (CallEntity) entities.get(position);

		holder.phoneView.setText(entity.getPhone());
		holder.titleView.setText(entity.getTitle());

		convertView.setOnClickListener(new CallItemClickListener(this, entity));
		return convertView;
	}
}
