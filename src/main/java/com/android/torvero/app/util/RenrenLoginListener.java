/*
 * When the Renren client calls a(), this sends a user request whose parameter holds the single
 * value from renrenClient.b(), and RennUserInfoListener handles the reply. Send exceptions are
 * printed and dropped, and the callback b() does nothing.
 */
package com.android.torvero.app.util;

import com.renn.rennsdk.d_2;

/**
 * 人人登陆监听
 */
final class RenrenLoginListener implements d_2{

	final ShareManager outer;

	RenrenLoginListener(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void a() {
		com.renn.rennsdk.d.a_2 getUserRequestParam = new com.renn.rennsdk.d.a_2();

		// 请求当前登陆用户的资料
		getUserRequestParam.a(new Long[] {outer.renrenClient.b()});
		try {
			outer.renrenClient.e().a(getUserRequestParam, new RennUserInfoListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void b() {
	}

}
