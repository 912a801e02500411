/*
 * List adapter for ChooseDialog. It reads the dialog's items list on every call and draws one
 * title row per entry, highlighting the selected one.
 */
package com.torvero.news.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.torvero.app.entity.ChooseItemEntity;
import com.zpf.slowtime.R;

final class ChooseItemAdapter extends BaseAdapter {

    ChooseDialog owner;

    public final int getCount() {
        // A null list counts as empty, so the list never asks getView for a row in that case.
        return owner.items != null ? owner.items.size() : 0;
    }

    public final Object getItem(int position) {
        return owner.items != null ? owner.items.get(position) : null;
    }

    public final long getItemId(int position) {
        return owner.items != null ? position : 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ChooseItemHolder holder;
        // Rows are reused. A new row gets a holder stored as its tag, and a recycled row gets its
        // holder back, so findViewById runs only once per row view.
        if (convertView == null) {
            holder = new ChooseItemHolder(this);
            convertView = View.inflate(owner.context, R.layout.view_list_item, null);
            holder.title = ((TextView) convertView.findViewById(R.id.title));
            convertView.setTag(holder);
        } else {
            holder = (ChooseItemHolder) convertView.getTag();
        }

        ChooseItemEntity item = (ChooseItemEntity) owner.items.get(position);

        // Both branches set the background and the text color, because a recycled row may still
        // carry the other state's colors.
        if (item.isSelected) {
            convertView.setBackgroundResource(R.color.GRAY);
            holder.title.setTextColor(owner.context.getResources().getColor(R.color.WHITE));
        } else {
            convertView.setBackgroundResource(R.color.WHITE);
            holder.title.setTextColor(owner.context.getResources().getColor(R.color.GRAY));
        }

        holder.title.setText(item.title);
        return convertView;
    }
}
