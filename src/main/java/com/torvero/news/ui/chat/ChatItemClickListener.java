/*
 * Click listener that ChatAdapter sets on every chat row; its onClick does nothing, so tapping a
 * row has no effect.
 */
package com.torvero.news.ui.chat;

import android.view.View;

final class ChatItemClickListener implements android.view.View.OnClickListener {

	final ChatAdapter adapter;

	ChatItemClickListener(ChatAdapter chatAdapter) {
		this.adapter = chatAdapter;
	}

	@Override
	public final void onClick(View v) {
	}

}
