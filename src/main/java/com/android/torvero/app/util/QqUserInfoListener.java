/*
 * Receives the QQ user-info response, forwards the raw JSON to the host's weiboHandler as message
 * 0, and copies the avatar URL and nickname into the OauthEntity it was built with. When the
 * response has a figureurl field and the host's needShare flag is set, it then starts the QQ
 * share. All error callbacks are empty, so a failed request sends nothing to the handler.
 */
package com.android.torvero.app.util;

import android.os.Message;

import com.android.torvero.app.entity.OauthEntity;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

final class QqUserInfoListener implements IRequestListener {
    final ShareManager host;
    private final OauthEntity entity;

    QqUserInfoListener(ShareManager host, OauthEntity entity) {
        this.host = host;
        this.entity = entity;
    }

    public final void onSocketTimeoutException(SocketTimeoutException e, Object state) {
    }

    public final void onMalformedURLException(MalformedURLException e, Object state) {
    }

    public final void onJSONException(JSONException e, Object state) {
    }

    public final void onConnectTimeoutException(ConnectTimeoutException e, Object state) {
    }

    public final void onIOException(IOException e, Object state) {
    }

    public final void onUnknowException(Exception e, Object state) {
    }

    public final void onHttpStatusException(HttpStatusException e, Object state) {
    }

    public final void onNetworkUnavailableException(NetworkUnavailableException e, Object state) {
    }

    public final void onComplete(JSONObject response, Object state) {
    	LogUtil.error("获取QQ资料", "===========>" + response);
        // The message goes out before any parsing, so the handler gets the response even when the
        // fields below are missing.
        Message message = new Message();
        message.obj = response;
        message.what = 0;
        this.host.weiboHandler.sendMessage(message);
        // Presence of figureurl gates both the entity update and the share, while the icon itself
        // is read from figureurl_qq_2.
        if (response.has("figureurl")) {
            try {
                this.entity.setIcon(response.getString("figureurl_qq_2"));
                this.entity.setName(response.getString("nickname"));
			} catch (Exception e) {
				e.printStackTrace();
			}
            if (this.host.needShare) {
                this.host.shareToQq();
            }
        }
    }
}
