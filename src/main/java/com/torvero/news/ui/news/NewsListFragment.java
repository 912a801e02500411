/*
 * A paged news list for one keyword. loadData(false) restarts at page 1, and the callback replaces
 * the rows; loadData(true) fetches the current page, and the callback appends. The callback
 * advances page after each response. The list view's scroll events and the empty-state icon drive
 * these loads.
 */
package com.torvero.news.ui.news;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.ScrollStateListener;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class NewsListFragment extends BaseShareDialog implements AdapterView.OnItemClickListener, ScrollStateListener,
		ViewStateListener {

	ExpandableListView listView;
	NewsItemAdapter adapter;
	int page = 1;
	private String keyword = "";

	public NewsListFragment(Context _context) {
		super(_context);
	}

	private void loadData(boolean needClear) {
		// The adapter is made on the first load and kept, so later loads share one item list.
		if (adapter == null) {
			adapter = new NewsItemAdapter(context, new ArrayList(), helper);
			listView.setAdapterAndTime(adapter);
		}

		if (!needClear) {
			page = 1;
		}
		rootView.findViewById(R.id.default_icon).setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		LoadingRequester requester = new LoadingRequester(context);
		requester.loadNews(new NewsListCallback(NewsListFragment.this, needClear), page, keyword);
	}

	/**
	 * When appending, only a toast is shown and the existing rows stay. On a fresh load the list
	 * is hidden and the tappable default icon takes its place.
	 */
	final void showEmptyState(boolean needClear) {
		if (needClear) {
			ToastUtil.showToast(context, context.getResources().getString(R.string.load_nothing), Toast.LENGTH_SHORT);
		} else {
			rootView.findViewById(R.id.default_icon).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			ToastUtil.showToast(context, context.getResources().getString(R.string.load_no), Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.default_icon:
			loadData(false);
			break;
		}
	}

	public void setKeyword(String key) {
		// An unchanged keyword triggers nothing, so selecting the same tab again does not fetch
		// again.
		if (!keyword.equals(key)) {
			keyword = key;
			listView.startRefresh();
		}
	}

	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_news_list, null);
	}

	@Override
	protected void initListener() {
		listView = (ExpandableListView) rootView.findViewById(R.id.listview);
		listView.enableRefresh(this, true, false);
	}

	@Override
	protected void initData() {
		listView.setOnItemClickListener(this);
		rootView.findViewById(R.id.default_icon).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
	}

	public void reload() {
		// Reloads only while at most one page has loaded: page starts at 1 and becomes 2 after the
		// first response.
		if (page <= 2) {
			loadData(false);
		}
	}

	@Override
	public void onScrollStart() {
		loadData(false);
	}

	@Override
	public void onScrollStop() {
	}

	@Override
	public void onScrollReset() {
		loadData(true);
	}
}
