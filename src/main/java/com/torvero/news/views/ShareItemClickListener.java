/*
 * Handles a tap in the share list. It closes menuDialog, then asks the activity's shareHelper to
 * share with a type chosen by the row position.
 */
package com.torvero.news.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.android.torvero.app.base.BaseActivity;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareMenuDialog owner;

	ShareItemClickListener(ShareMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// menuDialog is dismissed only while the activity is not finishing and the dialog is showing.
		if (!((Activity) owner.context).isFinishing()) {
			if ((owner.menuDialog != null) && (owner.menuDialog.isShowing())) {
				owner.menuDialog.dismiss();
			}
		}

		// Rows 0 to 4 map to share types 1, 3, 4, 5 and 2; any other row shares nothing.
		switch (position) {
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
