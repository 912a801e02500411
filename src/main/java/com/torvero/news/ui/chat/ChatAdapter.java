/*
 * List adapter that renders ChatEntity messages as chat rows with time and text, plus a user icon
 * for one side. ChatListCallback fills the message list in place through getMessages. The
 * ImageCache passed in loads the icon and reports late results to ChatIconLoadCallback.
 */
package com.torvero.news.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.ChatEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.PrefsUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;
import java.util.Date;

public final class ChatAdapter extends BaseAdapter {

	private Context context;
	private ArrayList messages;

	private ImageCache loader;

	public ChatAdapter(Context context, ArrayList messages, ImageCache loader) {
		this.context = context;
		this.messages = messages;
		this.loader = loader;
	}

	public final ArrayList getMessages() {
		return messages;
	}

	@Override
	public final int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return messages != null ? messages.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return messages != null ? position : 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder = null;
		final ChatEntity entity = (ChatEntity) messages.get(position);

		// A new holder and row are built for every position, and the incoming convertView is
		// replaced. The layout is chosen per message: who equal to "1" gives the byme layout, and
		// any other value gives the byta layout.
		holder = new ChatViewHolder(this);
		if (entity.getWho().equals("1"))
			convertView = View.inflate(context,
					R.layout.view_chat_item_byme, null);
		else
			convertView = View.inflate(context,
					R.layout.view_chat_item_byta, null);

		holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
		holder.timeView = (TextView) convertView.findViewById(R.id.time);
		holder.contentView = (TextView) convertView.findViewById(R.id.content);

		convertView.setTag(holder);

		// getTime is read as a count of seconds and turned into milliseconds by appending three
		// zeros as text, so "12" becomes 12000. A non-numeric value makes Long.valueOf throw
		// NumberFormatException.
		holder.timeView.setText(PrefsUtil.formatDate("yyyy-MM-dd:HH:mm:ss",
				new Date(Long.valueOf(entity.getTime() + "000"))));
		holder.contentView.setText(entity.getMsg());
		holder.contentView.setLineSpacing(1, 1.5f);

		// Only the "1" side loads an icon. A bitmap returned at once is used; otherwise the
		// default icon shows until ChatIconLoadCallback sets one.
		if (entity.getWho().equals("1")) {
			final Bitmap icon = loader
					.displayScaled(
							holder.iconView,
							UserPrefs.getInstance(context).getIcon(),
							new ChatIconLoadCallback(this),
							FileUtils.getStoragePath(context,
									ApiConstants.iconDir), true, -1);
			if (icon != null)
				holder.iconView.setBackgroundDrawable(new BitmapDrawable(icon));
			else
				holder.iconView
						.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.default_user_icon));
		}

		convertView.setOnClickListener(new ChatItemClickListener(this));
		return convertView;
	}
}
