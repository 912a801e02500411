/*
 * Holds the icon, time and content views of one chat row; ChatAdapter.getView fills it and sets it
 * as the row's tag.
 */
package com.torvero.news.ui.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class ChatViewHolder {

    ImageView iconView;

    TextView timeView;

    TextView contentView;

    final ChatAdapter adapter;

    ChatViewHolder(ChatAdapter chatAdapter) {
	this.adapter = chatAdapter;
    }

}
