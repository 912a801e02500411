/*
 * Handles a finished QQ login by copying openid and access_token from the JSON into an OauthEntity
 * and passing it to requestQqUserInfo. A missing key is printed, and the partly filled entity is
 * still passed on.
 */
package com.android.torvero.app.util;

import com.android.torvero.app.entity.OauthEntity;

import org.json.JSONObject;

final class QqLoginListener extends QqUiListener{
	
	final ShareManager outer;
	
	QqLoginListener(ShareManager shareManager) {
		super(shareManager);
		outer = shareManager;
	}

	@Override
	protected void onSuccess(JSONObject jsonObject) {
		LogUtil.error("qq授权登陆", "=============>");
		OauthEntity qqAPI = new OauthEntity();
		//获取对应的资料值
		try {
			qqAPI.setId(jsonObject.getString("openid"));
			qqAPI.setToken(jsonObject.getString("access_token"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		outer.requestQqUserInfo(qqAPI);
	}
}
