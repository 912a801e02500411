/*
 * Callback for a Renren user-info request. On success it builds an OauthEntity from renrenClient's
 * id and token and from the first entry of the returned array, then calls shareToRenren on
 * owner.outer. The error callback is empty.
 */
package com.android.torvero.app.util;

import com.android.torvero.app.entity.OauthEntity;

import org.json.JSONException;

final class RennUserInfoListener implements com.renn.rennsdk.i {
    final RenrenLoginListener owner;

    RennUserInfoListener(RenrenLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.renn.rennsdk.m userInfo) {
    	LogUtil.error("获取人人用户信息", "=========>"+userInfo.toString());
        try {
			OauthEntity info=new OauthEntity();
			info.setId(this.owner.outer.renrenClient.b().toString());
			info.setToken(this.owner.outer.renrenClient.a().b);
			// Name and avatar are set only when the array is non-empty, and a JSONException
			// anywhere in this block skips shareToRenren.
			if(userInfo.a().length()>0){
				info.setName(userInfo.a().getJSONObject(0).getString("name"));
				info.setIcon(userInfo.a().getJSONObject(0).getJSONArray("avatar").getJSONObject(0).getString("url"));
			}
			this.owner.outer.shareToRenren(); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    @Override
    public final void a(String errorCode, String errorMessage) {
    }
}
