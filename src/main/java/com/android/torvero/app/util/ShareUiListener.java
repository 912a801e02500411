/*
 * Held in ShareManager's qqListener field, this listener only logs QQ share results: the response
 * on completion, the message and code on error, and nothing on cancel.
 */
package com.android.torvero.app.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class ShareUiListener implements IUiListener{
	final ShareManager outer;

	ShareUiListener(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(JSONObject response) {
		LogUtil.error("分享成功", "===========>"+response);
	}

	@Override
	public void onError(UiError e) {
		LogUtil.error("分享失败", "===========>"+e.errorMessage+" 返回码"+e.errorCode);
	}
}
