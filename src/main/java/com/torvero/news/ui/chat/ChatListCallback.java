/*
 * Receives chat list results for ChatListActivity, copies them into the adapter's message list and
 * scrolls to the newest row. Unlike the call list, a null or empty result shows no toast and
 * simply leaves the list empty.
 */
package com.torvero.news.ui.chat;

import android.widget.Toast;

import com.android.torvero.app.api.ChatListListener;
import com.android.torvero.app.entity.ChatEntity;
import com.android.torvero.app.entity.ChatList;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;

final class ChatListCallback implements ChatListListener {

	final ChatListActivity activity;
	private final boolean fromCache;

	ChatListCallback(ChatListActivity chatListActivity, boolean fromCache) {
		this.activity = chatListActivity;
		this.fromCache = fromCache;
	}

	@Override
	public final void onFailure() {
		// A failed request is tried once more from the cache; if that fails too, it is told.
		if (fromCache) {
			ToastUtil.showToast(this.activity.context, R.string.request_error, Toast.LENGTH_SHORT);
		} else {
			// Passing true marks this load as the retry, so a second failure ends in the toast
			// instead of another reload.
			this.activity.loadChats(true);
		}
	}

	@Override
	public final void onLoaded(ChatList entity) {
		this.activity.adapter.getMessages().clear();
		this.activity.adapter.notifyDataSetChanged();
		if (entity != null) {
			final ArrayList messages = entity.getData();

			if (messages.size() > 0) {
				for (ChatEntity m : (ArrayList<ChatEntity>) messages) {
					this.activity.adapter.getMessages().add(m);
				}

				this.activity.adapter.notifyDataSetChanged();

				this.activity.listView.setSmoothScrollbarEnabled(true);

				// Selecting the last index scrolls to the bottom: with 5 messages, getCount is 5
				// and row 4 is selected.
				this.activity.listView
						.setSelection(this.activity.adapter.getCount() - 1);
			}
		}
	}
}
