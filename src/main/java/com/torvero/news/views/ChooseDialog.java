/*
 * Dialog listing selectable items. initView inflates the root, initListener finds the list inside
 * it, and initData attaches ChooseItemClickListener, so these steps depend on running in that
 * order.
 */
package com.torvero.news.views;

import android.view.View;
import android.widget.ListView;

import com.android.torvero.app.base.BaseShareDialog;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 彈出item選擇對話框
 *
 */
public final class ChooseDialog extends BaseShareDialog {

    ListView listView;
    ArrayList items;

    protected ChooseDialog() {
        super(null);
    }

    protected final void onViewClicked(View v) {}

    protected final void initView() {
        rootView = View.inflate(context, R.layout.view_menu, null);
    }


    protected final void initListener() {
        listView = (ListView) rootView.findViewById(R.id.listview);
    }

    protected final void initData() {
        listView.setOnItemClickListener(new ChooseItemClickListener(this));
    }
}
