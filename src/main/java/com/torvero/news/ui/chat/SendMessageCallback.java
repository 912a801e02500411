/*
 * Result handler for sending a chat message. On success it clears the input box and reloads the
 * list so the list reflects the send. On failure it shows a toast and keeps the typed text, so the
 * user can send it again.
 */
package com.torvero.news.ui.chat;

import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.ResultCallback;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class SendMessageCallback implements ResultCallback {

    final ChatListActivity activity;

    SendMessageCallback(ChatListActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onSuccess() {
	((EditText) activity.findViewById(R.id.input)).getText().clear();
	activity.loadChats(false);
    }

    @Override
    public final void onFailure() {
	ToastUtil.showToast(activity.context, R.string.chat_send_failed, Toast.LENGTH_SHORT);
    }

}
