package com.android.torvero.app.util;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此监听用于异步调用新浪微博用户信息接口
 */
final class WeiboUserInfoListener implements com.sina.weibo.sdk.net.g{
	
	final WeiboAuthHandler outer;

	WeiboUserInfoListener(WeiboAuthHandler weiboAuthHandler) {
		outer = weiboAuthHandler;
	}

	@Override
	public void a(String response) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		try {
			// A missing name or profile_image_url raises JSONException; then the failure message
			// is sent instead of message 5, and a pending share does not run.
			JSONObject json = new JSONObject(response);
			bundle.putString("token", outer.outer.weiboAccessToken.c());
			bundle.putString("id", outer.outer.weiboAccessToken.b());
			bundle.putString("name", json.getString("name"));
			bundle.putString("icon", json.getString("profile_image_url"));
			LogUtil.error("新浪微博授权成功","============>"+response);
			
			msg.setData(bundle);
			// 新浪微博授权成功
			msg.what = 5;
			
			outer.outer.shareHandler.sendMessage(msg);

		} catch (JSONException e) {
			e.printStackTrace();
			outer.outer.shareHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c ex) {
		// Errors post no message, so a pending share ends here.
	}
}
