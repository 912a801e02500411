/*
 * Request listener for a QQ share call that reads the ret code from the JSON response and reports
 * success, authorization failure or a general error with a long toast. On an authorization failure
 * it posts QqReAuthTask to the UI thread to authorize again with the stored scope. The network and
 * parse error callbacks are empty, so those failures produce no message. The host's context is
 * cast to Activity, so it must be one.
 */
package com.android.torvero.app.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

final class QqShareListener implements IRequestListener {
    final ShareManager host;
    String scope;
    /**
     * Set true in the constructor and never changed in this class, so every authorization failure
     * triggers a re-auth attempt.
     */
    private Boolean canReAuth;

    public QqShareListener(ShareManager host, String scope) {
        this.host = host;
        this.scope = scope;
        this.canReAuth = Boolean.valueOf(true);
    }

    public final void onNetworkUnavailableException(NetworkUnavailableException e, Object state) {
    }

    public final void onMalformedURLException(MalformedURLException e, Object state) {
    }

    public final void onSocketTimeoutException(SocketTimeoutException e, Object state) {
    }

    public final void onUnknowException(Exception e, Object state) {
    }

    public final void onJSONException(JSONException e, Object state) {
    }

    public final void onHttpStatusException(HttpStatusException e, Object state) {
    }

    public final void onConnectTimeoutException(ConnectTimeoutException e, Object state) {
    }

    public final void onIOException(IOException e, Object state) {
    }

    public final void onComplete(JSONObject response, Object state) {
        try {
        	LogUtil.error("QQ分享成功", "=========>"+response);
            // ret 0 means success, 100030 means an authorization failure, and any other value
            // means a share error. A response without an integer ret lands in the catch and is
            // only logged.
            switch (response.getInt("ret")) {
                case 0:
                    ToastUtil.showToast(this.host.context, "分享成功", Toast.LENGTH_LONG);
                    return;
                case 100030:
                    ToastUtil.showToast(this.host.context, "授权失败", Toast.LENGTH_LONG);
                    // The re-auth goes through runOnUiThread on the host Activity, so it runs on
                    // the UI thread.
                    if (this.canReAuth.booleanValue()) {
                        ((Activity) this.host.context).runOnUiThread(new QqReAuthTask(this));
                        return;
                    }
                    return;
                default:
                    ToastUtil.showToast(this.host.context, "分享出错了", Toast.LENGTH_LONG);
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("toddtest", response.toString());
        }
    }
}
