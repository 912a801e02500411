/*
 * Fetches the consultation message list and hands the parsed ChatList to ChatListListener, or
 * signals failure without details.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.ChatList;

final class ChatListRequest implements HttpRequest {
    private final boolean refresh;
    private final ChatListListener callback;
    final LoadingRequester service;
    ChatListRequest(LoadingRequester service, boolean refresh, ChatListListener callback) {
        this.service = service;
        this.refresh = refresh;
        this.callback = callback;
    }
    @Override
    public HttpResult execute() {
        Context context = service.context;
        // The form comes from RequestParams.buildMessageParams with an empty second argument, and
        // the caller's refresh flag is passed straight through to postForm.
        return HttpUtil.postForm(context, RequestParams.buildMessageParams(context, ""), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetConsultation, refresh);
    }

    @Override
    public void onSuccess(String result) {
        ChatList msgList = ResponseParser.parseChatList(result);
        callback.onLoaded(msgList);
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure();
    }
}
