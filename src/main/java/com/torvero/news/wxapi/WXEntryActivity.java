/*
 * Receives callbacks from the WeChat SDK. On creation and on each new intent, it passes the intent
 * to an IWXAPI built with the configured app id. It closes itself on every request or response,
 * showing a toast when a send succeeded or failed. The base-class view and data hooks are left
 * empty.
 */
package com.torvero.news.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.entity.Config;
import com.android.torvero.app.util.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI wxApi;

    @Override
    protected final void initView() {
    }

    @Override
    protected final void onViewClick(View v) {

    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app id is read from Config under the key "wx_appid".
        wxApi = WXAPIFactory.createWXAPI(this,
                Config.getInstance(context).getValue("wx_appid"), false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() returning the latest one instead of the launch
        // intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // finish() only schedules closing, so the toasts below still show through context.
        finish();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showToast(context, "分享成功", Toast.LENGTH_SHORT);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtil.showToast(context, "分享失败",
                        Toast.LENGTH_SHORT);
                break;
            // Any other error code closes without a toast.
            default:
                break;
        }
    }
}
