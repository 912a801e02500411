/*
 * Makes a click single-select. Every item in the dialog's list is cleared, the clicked position is
 * marked selected, and the list's adapter, which must be a ChooseItemAdapter, is told to redraw.
 */
package com.torvero.news.views;

import android.view.View;
import android.widget.AdapterView;

import com.android.torvero.app.entity.ChooseItemEntity;

import java.util.Iterator;

final class ChooseItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseDialog owner;

    ChooseItemClickListener(ChooseDialog owner) {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Iterator its = owner.items.iterator();
        while (its.hasNext()) {
            ChooseItemEntity item = (ChooseItemEntity) its.next();
            item.isSelected = false;
        }
        ((ChooseItemEntity) owner.items.get(position)).isSelected = true;
        ((ChooseItemAdapter) owner.listView.getAdapter()).notifyDataSetChanged();
    }
}
