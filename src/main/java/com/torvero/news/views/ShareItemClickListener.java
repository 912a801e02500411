package com.torvero.news.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.android.torvero.app.base.BaseActivity;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareMenuDialog owner;

	ShareItemClickListener(ShareMenuDialog paramShareMenuDialog) {
		this.owner = paramShareMenuDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// dialog2 is dismissed only while the activity is not finishing and the dialog is showing.
		if (!((Activity) owner.context).isFinishing()) {
			if ((owner.dialog2 != null) && (owner.dialog2.isShowing())) {
				owner.dialog2.dismiss();
			}
		}

		// Position to share type: 0→1, 1→3, 2→4, 3→5, 4→2; other positions share nothing. The
		// shareItems order must match this mapping.
		switch (paramInt) {
		default:
			return;
		case 0:
			((BaseActivity) owner.context).shareHelper.share(1, this.owner);
			return;
		case 1:
			((BaseActivity) owner.context).shareHelper.share(3, this.owner);
			return;
		case 2:
			((BaseActivity) owner.context).shareHelper.share(4, this.owner);
			return;
		case 3:
			((BaseActivity) owner.context).shareHelper.share(5, this.owner);
			return;
		case 4:
			((BaseActivity) owner.context).shareHelper.share(2, this.owner);
			return;
		}

	}
}
