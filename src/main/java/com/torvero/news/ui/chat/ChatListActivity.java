/*
 * Chat screen that lists messages and sends new ones. loadChats creates the ChatAdapter once and
 * asks LoadingRequester for the list, and ChatListCallback fills the adapter. The send button
 * posts the input through RequestLauncher, and SendMessageCallback then clears the input and
 * reloads. A broadcast receiver registered in onCreate and removed in onDestroy reloads the list
 * whenever a "chat" broadcast arrives.
 */
package com.torvero.news.ui.chat;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.RequestLauncher;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.entity.ChatEntity;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public class ChatListActivity extends BaseActivity implements ViewStateListener {

    private MyActionBar actionBar;

    // view

    ExpandableListView listView;

    ChatAdapter adapter;

    // message
    private ChatMessageReceiver receiver;

    /**
     * The same init flag goes to both the request and ChatListCallback, so the callback can tell
     * whether a failed load was already the second attempt. The adapter uses the inherited helper
     * as its image loader.
     */
    final void loadChats(boolean init) {
	if (adapter == null) {
	    adapter = new ChatAdapter(context, new ArrayList<ChatEntity>(), helper);
	    listView.setAdapterAndTime(adapter);
	}

	final LoadingRequester api = new LoadingRequester(context);

	api.loadChatList(new ChatListCallback(this, init), init);
    }

    @Override
    protected final void initView() {
	setContentView(R.layout.activity_chat);
    }

    @Override
    protected final void onViewClick(View v) {
	switch (v.getId()) {
	case R.id.send_btn:
	    final String msg = ((EditText) findViewById(R.id.input))
		    .getText().toString();
	    // Only input that is exactly empty is rejected; text made only of spaces is still sent.
	    if (!"".equals(msg)) {
		RequestLauncher api = new RequestLauncher(context);
		api.sendMessage(new SendMessageCallback(this), msg);
	    } else {
		ToastUtil.showToast(context, R.string.chat_input_nothing, Toast.LENGTH_SHORT);
	    }
	    break;
	}
    }

    @Override
    protected final void initData() {
	actionBar = (MyActionBar) findViewById(R.id.top);

	listView = (ExpandableListView) findViewById(R.id.listview);
    }

    @Override
    protected final void initListeners() {
	findViewById(R.id.send_btn).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	actionBar.setTitle(PrefsUtil.loadConfigValue(context, "online_chat_title",
		""));
	actionBar.setActionListener(this);
	actionBar.setRightVisible(false);
	final String msg = getIntent().getStringExtra("msg");
	((EditText) findViewById(R.id.input)).setText(msg);

	// register message
	receiver = new ChatMessageReceiver(this);
	IntentFilter filter = new IntentFilter();
	filter.addAction("chat");
	// RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app itself.
	context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

	loadChats(false);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// Pairs with the registration in onCreate so the receiver does not outlive the activity.
	unregisterReceiver(receiver);
    }

    @Override
    public final void onEnter() {
	finish();
    }

    @Override
    public final void onExit() {

    }
}
