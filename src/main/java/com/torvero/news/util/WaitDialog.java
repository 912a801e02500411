/*
 * Wraps a BottomPopupView in a full-screen dialog and shows or hides both through setShowing, with
 * busy blocking repeated shows and hides. Hiding runs the popup's own hide first, and
 * WaitDialogCallback then clears busy and dismisses the dialog. The key, touch and hide helper
 * classes read the package fields directly, and the context must be an Activity.
 */
package com.torvero.news.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.views.BottomPopupView;
import com.torvero.news.views.ItemSelectListener;
import com.zpf.slowtime.R;

import java.util.ArrayList;

public final class WaitDialog implements ItemSelectListener {
	ItemSelectListener delegate;
	boolean busy = false;
	private Context context;
	Activity activity;
	private int mode;

	public WaitDialog(Context context) {
		this.context = context;
		activity = (Activity) this.context;
		mode = 2;
		contentView = new BottomPopupView(this.context);
		// dialog has no initializer, so it is still null here and this block runs on every
		// construction; the later setCancelable(true) is the value that stays.
		if (dialog == null) {
			dialog = new Dialog(this.context, R.style.MyDialog);
			dialog.setContentView(contentView);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(true);

			dialog.getWindow().getAttributes().width = ScreenUtil
					.getScreenWidth(this.context);
			dialog.getWindow().getAttributes().height = ScreenUtil
					.getScreenHeight(this.context);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			contentView.setOnTouchListener(new WaitDialogTouchListener(this));
			dialog.setOnKeyListener(new WaitDialogKeyListener(this));
		}
	}

	@Override
	public final void onItemSelected(int item) {
		delegate.onItemSelected(item);
	}

	/**
	 * The popup gets the listener directly, so its events reach the delegate without passing
	 * through this object.
	 */
	public final void setListener(ItemSelectListener listener) {
		delegate = listener;
		contentView.setListener(delegate);
	}

	public final void setData(ArrayList data) {
		contentView.setItems(data);
	}

	/**
	 * Any exception inside is caught and dropped, so callers see no error.
	 */
	public final void setShowing(boolean showing) {
		try {
			if (showing) {
				if (!busy) {
					busy = true;
					if (!activity.isFinishing() && dialog != null
							&& !dialog.isShowing()) {
						dialog.show();
					}
					contentView.show();
				}
			} else if (busy) {
				busy = false;
				if (mode == 1) {
					busy = false;
					delegate.onRetry();
					if (!activity.isFinishing() && dialog != null
							&& dialog.isShowing()) {
						dialog.dismiss();
					}
				} else {
					contentView.hide(new WaitDialogCallback(this));
				}
			}
		} catch (Exception e) {
		}
	}

	Dialog dialog;
	private BottomPopupView contentView;

	public final boolean isContentReady() {
		return contentView.isShowing();
	}

	@Override
	public final void onRetry() {
		delegate.onRetry();
	}
}
