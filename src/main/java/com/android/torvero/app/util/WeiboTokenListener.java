/*
 * Receives the Sina Weibo access-token response requested by requestWeiboAccessToken. A parsed
 * token that passes its a() check is stored in weiboAccessToken before message 1 is sent, so
 * WeiboAuthHandler finds it set. A failed parse, a failed check or a network error sends message
 * 2.
 */
package com.android.torvero.app.util;

final class WeiboTokenListener implements com.sina.weibo.sdk.net.g{
	final ShareManager outer;

	WeiboTokenListener(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c ex) {
		com.sina.weibo.sdk.d.a_2.c("授权分享", "WeiboException： "+ex.getMessage());
		outer.weiboHandler.obtainMessage(2).sendToTarget();
	}

	@Override
	public void a(String response) {
		com.sina.weibo.sdk.d.a_2.a("授权分享", "Response received");
		//解析返回的访问令牌
		com.sina.weibo.sdk.a.a_2 authToken =  com.sina.weibo.sdk.a.a_2.a(response);

		if((authToken != null) && authToken.a()){
			com.sina.weibo.sdk.d.a_2.a("授权分享", "Success!");
			outer.weiboAccessToken = authToken;
			outer.weiboHandler.obtainMessage(1).sendToTarget();
		}else {
			com.sina.weibo.sdk.d.a_2.a("授权分享", "Failed to receive access token");
			outer.weiboHandler.obtainMessage(2).sendToTarget();
		}

	}
}
