/*
 * Receives the call list result for CallActivity and copies it into the adapter's list. onLoaded
 * first clears the list and refreshes, so old rows vanish even when the result is null or empty;
 * both of those cases show the load_no toast. onFailure shows load_error and leaves the current
 * rows as they are.
 */
package com.torvero.news.ui.call;

import android.widget.Toast;

import com.android.torvero.app.api.CallListListener;
import com.android.torvero.app.entity.CallEntity;
import com.android.torvero.app.entity.CallList;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

final class CallListCallback implements CallListListener {

	final CallActivity activity;

	CallListCallback(CallActivity callActivity) {
		this.activity = callActivity;
	}

	@Override
	public final void onFailure() {
		ToastUtil.showToast(this.activity.context, R.string.load_error, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onLoaded(CallList entities) {
		this.activity.adapter.getEntities().clear();
		this.activity.adapter.notifyDataSetChanged();
		if (entities != null) {
			if (entities.getData().size() > 0) {
				for (CallEntity entity : entities.getData()) {
					this.activity.adapter.getEntities().add(entity);
				}
				this.activity.adapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(this.activity.context, R.string.load_no, Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtil.showToast(this.activity.context, R.string.load_no, Toast.LENGTH_SHORT);
		}
	}
}
