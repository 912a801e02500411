/*
 * Completes a comment post from NewsDetailActivity. On success it shows a toast, empties both
 * input fields and hides the keyboard. It then sets pageIndex back to 0 and requests the comments
 * again. On failure it only shows a toast and keeps the typed text.
 */
package com.torvero.news.ui.news.detail;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.ResultCallback;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class CommentPostCallback implements ResultCallback {
	final NewsDetailActivity activity;
	
	CommentPostCallback(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess() {
		ToastUtil.showToast(this.activity.context, this.activity.getResources().getString(R.string.update_comment_success), Toast.LENGTH_SHORT);
		
		//清空内容
		((EditText) this.activity.contentView.findViewById(R.id.bottom_com_input)).getText().clear();
		// Both fields are cleared because KeyboardStateListener copies commentInput into
		// bottom_com_input when the keyboard closes. A leftover draft would reappear there.
		this.activity.commentInput.getText().clear();
		
		//隐藏键盘
		ScreenUtil.hideSoftInput(activity.context, this.activity.commentInput.getWindowToken());
		
		//加载评论
		this.activity.pageIndex = 0;
		// Runs only after the fields are cleared and pageIndex is reset.
		NewsDetailActivity.requestComments(this.activity);
	}
	
	@Override
	public final void onFailure() {
		ToastUtil.showToast(this.activity.context, this.activity.getResources().getString(R.string.update_comment_error), Toast.LENGTH_SHORT);
	}
}
