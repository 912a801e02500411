/*
 * Screen that shows a list of call entries and lets the user dial one. onCreate sets up the action
 * bar and an empty CallAdapter on the list view. It then starts a LoadingRequester call, and its
 * CallListCallback fills the adapter's list in place. The adapter field is package-visible because
 * the callback reads it directly.
 */
package com.torvero.news.ui.call;

import android.os.Bundle;
import android.view.View;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.entity.CallEntity;
import com.android.torvero.app.util.PrefsUtil;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public class CallActivity extends BaseActivity implements ViewStateListener {

	private MyActionBar actionBar;

	// view
	private ExpandableListView listView;

	// adapter
	CallAdapter adapter;

	@Override
	protected final void initView() {
		setContentView(R.layout.activity_call);
	}

	@Override
	protected final void onViewClick(View v) {

	}

	@Override
	protected final void initData() {
		actionBar = (MyActionBar) findViewById(R.id.top);

		listView = (ExpandableListView) findViewById(R.id.listview);
	}

	@Override
	protected final void initListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// actionBar and listView are assigned only in initData, so they must already be set when
		// super.onCreate returns, or these calls throw NullPointerException.
		actionBar.setTitle(PrefsUtil.loadConfigValue(context, "call_title", ""));
		actionBar.setRightVisible(false);
		actionBar.setActionListener(this);
		if (adapter == null) {
			adapter = new CallAdapter(context, new ArrayList<CallEntity>());
			listView.setAdapterAndTime(adapter);
		}

		LoadingRequester api = new LoadingRequester(context);
		api.loadCallList(new CallListCallback(this));
	}

	@Override
	public final void onEnter() {
		finish();
	}

	@Override
	public final void onExit() {

	}
}
