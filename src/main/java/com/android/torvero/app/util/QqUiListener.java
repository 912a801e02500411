/*
 * UI listener whose completion forwards the JSON to onSuccess, a protected hook that does nothing
 * here. Error and cancel are ignored, so acting on a result needs a subclass that overrides
 * onSuccess.
 */
package com.android.torvero.app.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUiListener implements IUiListener {
    final ShareManager host;

    QqUiListener(ShareManager host) {
        this.host = host;
    }

    public void onError(UiError uiError) {
    }

    public void onComplete(JSONObject response) {
        onSuccess(response);
    }

    protected void onSuccess(JSONObject jSONObject) {
    }

    public void onCancel() {
    }
}
