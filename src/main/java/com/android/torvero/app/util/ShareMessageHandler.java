/*
 * Turns the numbered messages posted by share tasks and login listeners into toasts or follow-up
 * actions, on the looper of the thread that built the ShareManager. Codes 3 to 5 resume work: 3
 * reruns the Tencent Weibo share, 4 reads the QQ login and user-info JSON before the Qzone share,
 * and 5 continues a Sina Weibo share.
 */
package com.android.torvero.app.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.torvero.app.entity.OauthEntity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息: 0 分享失败, 1 分享成功, 2 分享太频繁, 3 腾讯微博重新分享, 4 QQ授权成功, 5 新浪微博授权成功
 */
final class ShareMessageHandler extends Handler {
	final ShareManager outer;

	ShareMessageHandler(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToast(outer.context, "分享失败", Toast.LENGTH_SHORT);
			break;
		case 1:
			ToastUtil.showToast(outer.context, "分享成功", Toast.LENGTH_SHORT);
			break;
		case 2:
			ToastUtil.showToast(outer.context, "您分享相同的内容太频繁了", Toast.LENGTH_SHORT);
			break;
		case 3:
			outer.share(3, outer.listener);
			break;
		case 4:
			// Expects msg.obj to be a HashMap with the login JSON under "values" and the user info
			// under "arg0". A missing field throws JSONException and stops before the Qzone share.
			HashMap<String,Object> data = (HashMap<String,Object>)msg.obj;
			JSONObject loginData =  (JSONObject) data.get("values");
			JSONObject userInfo =  (JSONObject) data.get("arg0");
			try {
				OauthEntity qqAPI = new OauthEntity();
				qqAPI.setId(loginData.getString("openid"));
				qqAPI.setToken(loginData.getString("access_token"));
				qqAPI.setName(userInfo.getString("nickname"));
				qqAPI.setIcon(userInfo.getString("figureurl_qq_2"));

				//继续执行登陆后的用户原始需求操作
				if(!outer.needShare){
					return;
				}
				outer.shareToQzone(outer.shareText);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			if(outer.needShare){
				outer.shareToWeibo();
			}
			break;

		}
	}
}
