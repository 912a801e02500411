/*
 * Load help dialog. initView inflates its root. setRetryListener makes the retry button visible
 * and routes its clicks to onViewClicked, which calls the stored RetryListener.
 */
package com.torvero.news.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.torvero.app.base.BaseShareDialog;
import com.zpf.slowtime.R;

public final class LoadHelpView extends BaseShareDialog {

	private RetryListener listener;

	public LoadHelpView(Context context) {
		super(context);
	}

	public final void setBackground(Drawable color) {
		// Reads rootView, so this only works after initView has run.
		rootView.findViewById(R.id.bg).setBackgroundDrawable(color);
	}

	@Override
	protected final void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.load_btn:
			listener.onRetry();
			break;
		}
	}

	public final void setRetryListener(RetryListener listener) {
		// The listener is stored before the button is wired, so any click that reaches
		// onViewClicked finds it set.
		this.listener = listener;
		rootView.findViewById(R.id.load_btn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.load_btn).setOnClickListener(this);
	}

	@Override
	protected final void initView() {
		rootView = View.inflate(context, R.layout.view_load_help, null);
	}

	@Override
	protected final void initListener() {
	}

	@Override
	protected final void initData() {
	}
}
