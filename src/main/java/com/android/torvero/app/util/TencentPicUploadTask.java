package com.android.torvero.app.util;

import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv1.OAuthV1Client;

/**
 * 上传图片到腾讯微博
 */
final class TencentPicUploadTask implements Runnable{

	final ShareManager outer;
	
	TencentPicUploadTask(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void run() {
		try {
			// Exchanges the verified request token for an access token first; if this throws,
			// nothing is uploaded and the failure message is posted.
			outer.oauthV1 = OAuthV1Client.accessToken(outer.oauthV1);
			outer.tapi = new TAPI("1.0");
			try{
			ShareManager.uploadResult = outer.tapi.addPic(outer.oauthV1, "json", outer.shareText, "127.0.0.1", outer.imageLocalPath);
			LogUtil.error("分享成功", "============>" + ShareManager.uploadResult);
			
			// Success posts message 1, a failed upload message 0.
			outer.shareHandler.sendEmptyMessage(1);
			}catch (Exception e) {
				e.printStackTrace();
				outer.shareHandler.sendEmptyMessage(0);
			}
			outer.tapi.shutdownConnection();
		} catch (Exception e) {
			e.printStackTrace();
			outer.shareHandler.sendEmptyMessage(0);
		}
	}
	
}
