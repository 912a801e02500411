/*
 * Wraps the SlideMenuView built by createView and opens the screen that a saved push message
 * points to. openPushTarget reads an integer tag from the tempDir preferences: 1 to 3 open
 * MainActivity and 4 opens ChatListActivity. Any positive tag is reset to 0 after starting, so the
 * same push is handled once.
 */
package com.torvero.news.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvero.news.constant.AppConstants;
import com.torvero.news.ui.MainActivity;
import com.torvero.news.ui.chat.ChatListActivity;

public final class PushNavigator {

	private Context context;
	private SlideMenuView contentView;

	public PushNavigator(Context context) {
		this.context = context;
		
	}
	
	public final void release(){
		// Calling release before createView finds no view and does nothing.
		if (contentView != null) {
			contentView.release();
		}
	}

	
	public final View createView(){
		contentView = new SlideMenuView(context);
		return contentView.getRootView();
	}
	
	public final void openPushTarget(){
		// 判断是哪个推送消息并跳转
		Intent intent = new Intent();
		int tag = context.getSharedPreferences(AppConstants.tempDir, Context.MODE_PRIVATE).getInt(
				AppConstants.pushTagKey, 0);
		switch (tag) {
		case 1:
			intent.setClass(context, MainActivity.class);
			break;
		case 2:
			intent.setClass(context, MainActivity.class);
			break;
		case 3:
			intent.setClass(context, MainActivity.class);
			break;
		case 4:
			intent.setClass(context, ChatListActivity.class);
			break;	
		}
		if (tag > 0) {
			context.startActivity(intent);
			context.getSharedPreferences(AppConstants.tempDir, Context.MODE_PRIVATE).edit()
					.putInt(AppConstants.pushTagKey, 0).commit();
		}
	}
}
