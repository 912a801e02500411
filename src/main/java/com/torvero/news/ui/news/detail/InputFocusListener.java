package com.torvero.news.ui.news.detail;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.android.torvero.app.util.ScreenUtil;
import com.zpf.slowtime.R;

final class InputFocusListener implements OnFocusChangeListener {
	final NewsDetailActivity activity;
	
	InputFocusListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// inputSwapPending stops this from running twice until KeyboardStateListener clears it. The bottom
		// bar is then swapped for the keyboard input area and the keyboard opens.
		if (hasFocus && !this.activity.inputSwapPending) {
			this.activity.inputSwapPending = true;
			//隐藏底部区域
			this.activity.contentView.findViewById(R.id.normal_input_part).setVisibility(View.GONE);
			//显示评论区域
			this.activity.contentView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
			ScreenUtil.showKeyboard(activity.context);
		}
	}
}
