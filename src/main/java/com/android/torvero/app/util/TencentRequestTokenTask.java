/*
 * Runs off the calling thread to fetch a Tencent Weibo request token. It first replaces the
 * manager's oauthV1 with a fresh object built from callbackUrl and the static key and secret, then
 * with whatever requestToken returns. If the request throws, oauthV1 keeps the fresh object.
 */
package com.android.torvero.app.util;

import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.oauthv1.OAuthV1Client;

/**
 * 请求token任务
 */
final class TencentRequestTokenTask implements Runnable{

	final ShareManager outer;
	
	TencentRequestTokenTask(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void run() {
		outer.oauthV1 = new OAuthV1(outer.callbackUrl);
		outer.oauthV1.setOauthConsumerKey(ShareManager.tencentAppKey);
		outer.oauthV1.setOauthConsumerSecret(ShareManager.tencentAppSecret);
		try {
			LogUtil.error("腾讯微博请求允许授权","==========>"+outer.oauthV1.getParamsList());
			outer.oauthV1 = OAuthV1Client.requestToken(outer.oauthV1);
			LogUtil.error("腾讯微博获得允许授权码","==========>");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
