/*
 * Shows the result of the Renren share sent by shareToRenren as a toast: the response is logged
 * with a success toast, or the error code and message appear in a failure toast.
 */
package com.android.torvero.app.util;

import android.widget.Toast;

final class RenrenShareListener implements com.renn.rennsdk.i {

	final ShareManager outer;
	
	RenrenShareListener(ShareManager shareManager) {
		outer = shareManager;
	}

	@Override
	public void a(com.renn.rennsdk.m response) {
		LogUtil.error("人人分享", "===========>"+response.toString());
		ToastUtil.showToast(outer.context, "发布成功", Toast.LENGTH_SHORT);
	}

	@Override
	public void a(String errorCode, String msg) {
		ToastUtil.showToast(outer.context, "发布失败 "+errorCode+"  msg:"+msg, Toast.LENGTH_SHORT);
	}
}
