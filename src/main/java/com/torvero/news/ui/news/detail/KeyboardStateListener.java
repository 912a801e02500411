/*
 * Logs and reacts to every keyboard state reported for NewsDetailActivity. InputFocusListener sets
 * inputSwapPending. A KEYBOARD_SHOWN report with that flag set clears it, focuses commentInput and
 * swaps normal_input_part for keyboard_input_part. Any other state clears the flag, restores
 * normal_input_part and copies the typed text into bottom_com_input, so the draft stays visible.
 */
package com.torvero.news.ui.news.detail;

import android.view.View;
import android.widget.EditText;

import com.android.torvero.app.util.LogUtil;
import com.torvero.news.views.KeyboardLayout;
import com.torvero.news.views.PositionListener;
import com.zpf.slowtime.R;

final class KeyboardStateListener implements PositionListener {
	final NewsDetailActivity activity;
	
	KeyboardStateListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageChanged(int position) {
		LogUtil.error("键盘状态", "=============>" + position);

		// KEYBOARD_SHOWN restores focus and the keyboard input area only when a focus swap is
		// pending.
		if (position == KeyboardLayout.KEYBOARD_SHOWN) {
			if (this.activity.inputSwapPending) {
				this.activity.inputSwapPending = false;
				this.activity.commentInput.setFocusable(true);
				this.activity.commentInput.requestFocus();
				
				this.activity.contentView.findViewById(R.id.normal_input_part).setVisibility(View.GONE);
				this.activity.contentView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
			}
		} else {
			// Clearing the flag lets InputFocusListener perform the swap again the next time the
			// input gains focus.
			this.activity.inputSwapPending = false;
			this.activity.contentView.findViewById(R.id.normal_input_part).setVisibility(View.VISIBLE);
			this.activity.contentView.findViewById(R.id.keyboard_input_part).setVisibility(View.GONE);
			
			((EditText) this.activity.contentView.findViewById(R.id.bottom_com_input)).setText(
					this.activity.commentInput.getText() == null ? "" : this.activity.commentInput.getText().toString()
			);
		}
	}
}
