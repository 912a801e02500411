/* Stand-in for the Baidu push SDK's receiver base: it turns the push broadcasts (the stand-in
 * PushManager's answers, and the messages and notification taps that the host sends) into the
 * app's callbacks. */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra("extra_extra_custom_content");
        if (PushManager.ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message_string"), custom);
        } else if (PushManager.ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("notification_title"),
                    intent.getStringExtra("notification_content"), custom);
        } else if (PushManager.ACTION_RECEIVE.equals(action)) {
            dispatchReply(context, intent.getStringExtra("method"), intent.getIntExtra("error_msg", 0),
                    intent.getByteArrayExtra("content"));
        }
    }

    private void dispatchReply(Context context, String method, int errorCode, byte[] content) {
        JSONObject reply;
        try {
            reply = new JSONObject(content == null ? "{}" : new String(content));
        } catch (JSONException e) {
            reply = new JSONObject();
        }
        String requestId = reply.optString("request_id");
        JSONObject params = reply.optJSONObject("response_params");
        if (params == null) params = new JSONObject();
        List<String> tags = strings(params.optJSONArray("tags"));
        // Only bind and set-tags replies reach a callback here, so onDelTags, onListTags and
        // onUnbind are never called; the Baidu receiver calls each for its own reply.
        if ("method_bind".equals(method)) {
            onBind(context, errorCode, params.optString("appid"), params.optString("user_id"), params.optString("channel_id"), requestId);
        } else if ("method_set_tags".equals(method)) {
            // Every tag is reported as set and failTags is always empty.
            onSetTags(context, errorCode, tags, new ArrayList<String>(), requestId);
        }
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.optString(i));
        return list;
    }
}
