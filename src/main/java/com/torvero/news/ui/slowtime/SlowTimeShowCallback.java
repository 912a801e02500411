/*
 * Receives the background-music list. A list goes to the activity's timer to play, while a null
 * list and a load failure both show the same long toast saying there is no music.
 */
package com.torvero.news.ui.slowtime;

import android.widget.Toast;

import java.util.ArrayList;

import com.android.torvero.app.api.ArrayListListener;
import com.android.torvero.app.util.ToastUtil;

final class SlowTimeShowCallback implements ArrayListListener {
	final SlowTimeShowActivity activity;

	SlowTimeShowCallback(SlowTimeShowActivity slowTimeShowActivity) {
		activity = slowTimeShowActivity;
	}

	@Override
	public final void onLoaded(ArrayList list) {
		if (list == null) {
			ToastUtil.showToast(activity.context, "没有背景音乐，后台又偷懒了。", Toast.LENGTH_LONG);
		} else {
			activity.timer.playMusic(list);
		}
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToast(activity.context, "没有背景音乐，后台又偷懒了。", Toast.LENGTH_LONG);
	}
}
