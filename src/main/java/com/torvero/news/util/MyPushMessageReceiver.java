package com.torvero.news.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.ActivityStack;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.torvero.news.constant.AppConstants;
import com.torvero.news.ui.LoadActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收PUSH信息
 * 
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * 绑定请求的结果回调。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// Built once, then written both to the log and to the in-memory log kept by appendLog.
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		LogUtil.error("绑定成功", responseString);
		// A successful bind stores the new push ids first, so the login call below reads the fresh
		// values back from UserPrefs; a failed one keeps the saved ids.
		if (errorCode == 0) {
			UserPrefs.getInstance(context.getApplicationContext()).setBmUserid(userId);
			UserPrefs.getInstance(context.getApplicationContext()).setBmChannelId(channelId);
		}
        // Only a user with a saved login key is logged in again, and the login carries the
        // push user id and channel id.
        if(errorCode == 0 && !UserPrefs.getInstance(context.getApplicationContext()).getLoginKey().equals("")){
            AuthService authService = new AuthService(context.getApplicationContext());
            authService.login(UserPrefs.getInstance(context.getApplicationContext()).getMobilePhone(), UserPrefs.getInstance(context.getApplicationContext()).getLoginKey(), UserPrefs.getInstance(context.getApplicationContext()).getBmUserid(), UserPrefs.getInstance(context.getApplicationContext()).getBmChannelId(), new PushLoginListener(this));
        }

		// 绑定TAG
		List<String> tags = new ArrayList();
		// The saved "cid" becomes the only tag. It defaults to an empty string when unset, and
		// tags are sent whatever errorCode is.
		tags.add(PrefsUtil.loadConfigValue(context,"cid", ""));
		PushManager.setTags(context, tags);

		// Only errorCode 0 marks the app as bound. On failure the flag is left as it was.
		if (errorCode == 0) {
			AppMetaUtil.saveBindFlag(context, true);
		}
		appendLog(responseString);
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		// type stays 0 when the message is empty, is not JSON, or has no url_type, and then no
		// broadcast is sent.
		int type = 0;
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.e(TAG, message);
		if (message != null & message != "") {
			JSONObject customJson;
			try {
				LogUtil.error("自定义字段", "=============>" + customContentString);
				// The message body itself is parsed. If it wraps a custom_content object, url_type
				// is read from inside that object, otherwise from the top level.
				customJson = new JSONObject(message);
				if(customJson.has("custom_content")){
					customJson = customJson.getJSONObject("custom_content");
				}
				if(customJson.has("url_type")){
				    // A non-numeric url_type throws JSONException, which is caught below, so type
				    // stays 0.
				    type = customJson.getInt("url_type");
				}
				LogUtil.error("自定义type", "=============>" + type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		// Only url_type 4 is acted on here, by sending a "chat" broadcast.
		if (type == 4) {
			context.sendBroadcast(new Intent("chat"));
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		LogUtil.error(TAG, notifyString);
		// Stays 0 when the custom content is missing, is not JSON, or has no url_type.
		int type = 0;
		if (customContentString != null & customContentString != "") {
			JSONObject customJson;
			try {
				LogUtil.error("自定义字段", "=============>" + customContentString);
				// Unlike onMessage, url_type is read only from the top level of
				// customContentString.
				customJson = new JSONObject(customContentString);
				if(customJson.has("url_type")){
				    type = customJson.getInt("url_type");
				}
				LogUtil.error("自定义type", "=============>" + type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		// commit() writes synchronously, so the type is stored under AppConstants.pushTagKey
		// before LoadActivity is started.
		context
		.getApplicationContext()
		.getSharedPreferences(AppConstants.tempDir, Context.MODE_PRIVATE)
		.edit()
		.putInt(AppConstants.pushTagKey,
				type).commit();
        // The click time goes to the same preferences file, from the receiver's own context.
        context.getSharedPreferences(AppConstants.tempDir, Context.MODE_PRIVATE).edit()
        .putLong("push_time", System.currentTimeMillis()).commit();
		// 点击通知栏后，使应用回到最前头
		ActivityStack.getInstance().popUntil(null);
		Intent launcher = new Intent();
		launcher.setClass(context, LoadActivity.class);
		// The receiver's context is not an Activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launcher);

		appendLog(notifyString);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		appendLog(responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		appendLog(responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);

		appendLog(responseString);
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);

		// 解绑定成功，设置未绑定flag
		if (errorCode == 0) {
			AppMetaUtil.saveBindFlag(context, false);
		}
		appendLog(responseString);
	}

	/**
	 * 在已有日志后追加带时间的文本
	 * 
	 * @param text
	 *            追加的文本
	 */
	private static void appendLog(String text) {
		// The log lives only in memory, in AppMetaUtil.defaultValue, and grows with every call.
		// Each entry goes on its own line, with no newline before the first, for example
		// "14-05-09: onUnbind errorCode=0 requestId = ...".
		String logText = "" + AppMetaUtil.defaultValue;
		LogUtil.error(TAG, logText);

		if (!logText.equals("")) {
			logText += "\n";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date()) + ": ";
		logText += text;

		AppMetaUtil.defaultValue = logText;
	}
}
