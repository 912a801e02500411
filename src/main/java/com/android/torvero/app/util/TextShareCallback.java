/*
 * Reports how a plain-text Sina Weibo post from shareToWeibo ended by posting message 1 on success
 * or 0 on failure to shareHandler.
 */
package com.android.torvero.app.util;

import com.android.torvero.app.api.ResultCallback;

final class TextShareCallback implements ResultCallback {
	final ShareManager outer;

	TextShareCallback(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void onSuccess() {
		// 分享成功
		outer.shareHandler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure() {
		// 分享失败
		outer.shareHandler.sendEmptyMessage(0);
	}
}
