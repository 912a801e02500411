/*
 * Broadcast receiver that ChatListActivity registers for the "chat" action. Each broadcast
 * triggers a normal loadChats(false) reload, and the intent's extras are ignored.
 */
package com.torvero.news.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChatMessageReceiver extends BroadcastReceiver {

    final ChatListActivity activity;

    ChatMessageReceiver(ChatListActivity chatListActivity) {
	this.activity = chatListActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
	activity.loadChats(false);
    }

}
