/*
 * Handles WeiboTokenListener's messages on the ShareManager's thread. Code 1 shows a success toast
 * and requests the Sina Weibo user info through WeiboUserInfoListener, which continues the share
 * with message 5. Code 2 only shows a failure toast.
 */
package com.android.torvero.app.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class WeiboAuthHandler extends Handler{
	final ShareManager outer;

	WeiboAuthHandler(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(outer.context, "授权成功",				Toast.LENGTH_SHORT).show();
			//请求用户资料
			new com.sina.weibo.sdk.c.a.a_2(outer.weiboAccessToken).a(Long.valueOf(outer.weiboAccessToken.b()), new WeiboUserInfoListener(this));
			break;
		case 2:
			Toast.makeText(outer.context, "授权失败",Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
