package com.android.torvero.app.api;

import com.android.torvero.app.entity.ChatList;

/**
 * Delivers a ChatList, with the same onStart and onLoaded pair as the other listeners.
 */
public interface ChatListListener {
    void onStart();
    void onLoaded(ChatList chatList);
}
