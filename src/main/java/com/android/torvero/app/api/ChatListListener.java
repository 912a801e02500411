package com.android.torvero.app.api;

import com.android.torvero.app.entity.ChatList;

/**
 * Delivers a ChatList, with the same onFailure and onLoaded pair as the other listeners.
 */
public interface ChatListListener {
    void onFailure();
    void onLoaded(ChatList chatList);
}
