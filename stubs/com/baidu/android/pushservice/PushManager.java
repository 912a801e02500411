/* Stand-in for the Baidu push SDK's PushManager: no push server. Binding and tagging are answered
 * at once, as the service answers them, through broadcasts to the app's push receiver. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PushManager {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    /** Binds this device: the receiver's onBind gets the app id, user id and channel id. */
    public static void startWork(Context context, int loginType, String apiKey) {
        // The ids come from hashes of the package name and API key, so they are the same on every
        // device and every run; the Baidu push service assigns them per device when it binds.
        String device = context.getPackageName() + "/" + apiKey;
        JSONObject params = new JSONObject();
        try {
            params.put("appid", String.valueOf(Math.abs(apiKey.hashCode())))
                    .put("user_id", String.valueOf(Math.abs((long) device.hashCode()) * 31))
                    .put("channel_id", String.valueOf(Math.abs((long) device.hashCode())));
        } catch (JSONException ignored) {
        }
        reply(context, "method_bind", params);
    }

    /** Sets the tags: the receiver's onSetTags gets them all as set. */
    public static void setTags(Context context, List<String> tags) {
        JSONObject params = new JSONObject();
        try {
            params.put("tags", new JSONArray(tags));
        } catch (JSONException ignored) {
        }
        reply(context, "method_set_tags", params);
    }

    public static void enableLbs(Context context) {
    }

    private static void reply(Context context, String method, JSONObject params) {
        JSONObject content = new JSONObject();
        try {
            content.put("request_id", Long.toHexString(System.nanoTime())).put("response_params", params);
        } catch (JSONException ignored) {
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", method).putExtra("error_msg", 0)
                .putExtra("content", content.toString().getBytes()));
    }
}
