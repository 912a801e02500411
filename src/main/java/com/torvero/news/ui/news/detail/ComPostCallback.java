/*
 * Completes a comment post from NewsDetailComListActivity. On success it hides the keyboard, shows
 * a toast, empties both input fields and reloads the list through refresh. On failure it only
 * shows a toast, so the typed text stays in place for another try.
 */
package com.torvero.news.ui.news.detail;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.ResultCallback;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class ComPostCallback implements ResultCallback {
	final NewsDetailComListActivity activity;
	
	ComPostCallback(NewsDetailComListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess() {
		//隐藏键盘
		ScreenUtil.hideSoftInput(activity.context, this.activity.commentInput.getWindowToken());
		
		ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.update_comment_success), Toast.LENGTH_SHORT);
		
		//清空内容
		((EditText) activity.contentView.findViewById(R.id.bottom_com_input)).getText().clear();
		// Both fields must be emptied. ComKeyboardStateListener copies commentInput into
		// bottom_com_input whenever the keyboard closes, so text left here would come back in the
		// bar.
		activity.commentInput.getText().clear();
		
		//加载评论
		NewsDetailComListActivity.refresh(activity);
	}
	
	@Override
	public final void onFailure() {
		ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.update_comment_error), Toast.LENGTH_SHORT);
	}
}
