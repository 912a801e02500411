/*
 * Paints the reset dialog's blurred backdrop. It decodes dialog_bg and scales the centered scroll
 * view's screen rectangle into bitmap pixels. It cuts that region out, blurs it with BitmapBlur
 * and sets it as the scroll view's background. The bg view then changes from TRANSLATEWHITE1 to
 * TRANSLATEWHITE. The vertical offset uses the reg_top integer, unlike the account and update
 * tasks, which use login_top.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ScrollView;

import com.android.torvero.app.util.AppUtil;
import com.torvero.news.util.BitmapBlur;
import com.zpf.slowtime.R;

final class ForgetBlurTask implements Runnable {
	final ForgetBgTask owner;
	private final ScrollView scrollView;

	ForgetBlurTask(ForgetBgTask forgetBgTask, ScrollView scrollView) {
		owner = forgetBgTask;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		Bitmap bgBmp = BitmapFactory.decodeResource(owner.owner.context
				.getResources(), R.drawable.dialog_bg);

		// Half the spare width: screenWidth 720 and a 600 px scroll view give left 60.
		int left = (owner.owner.screenWidth - scrollView.getWidth()) / 2;
		// Centered in the height without the status bar, plus the bar height times reg_top. With
		// heights 1200 and 800, a 50 px bar and reg_top k, top is 200 + 50k.
		int top = (owner.owner.screenHeight - scrollView.getHeight()) / 2
				+ AppUtil.getStatusBarHeight((Activity) owner.owner.context)
				* owner.owner.context.getResources().getInteger(
						R.integer.reg_top);

		// Equal to bitmapWidth * viewWidth / screenWidth after the 0.1 factors cancel. A 360 px
		// bitmap with 720 and 600 gives 300, and the x offset is 60 * 360 / 720 = 30. A scroll
		// view width of 0 makes this 0.
		int width = (int) (bgBmp.getWidth() / (owner.owner.screenWidth * 0.1 / (scrollView
				.getWidth() * 0.1)));

		// Height scales the same way: a 600 px tall bitmap with 1200 and 800 gives 400.
		int height = (int) (bgBmp.getHeight() / (owner.owner.screenHeight * 0.1 / (scrollView
				.getHeight() * 0.1)));

		// The rectangle must stay inside bgBmp with a non-zero size, or createBitmap throws.
		// The offsets are screen pixels, scaled here to the bitmap's like the sizes.
		Bitmap srcBmp = Bitmap.createBitmap(bgBmp, left * bgBmp.getWidth() / owner.owner.screenWidth,
				top * bgBmp.getHeight() / owner.owner.screenHeight, width, height);
		scrollView.setBackgroundDrawable(new BitmapDrawable(BitmapBlur
				.blur(srcBmp)));
		owner.owner.rootView.findViewById(R.id.bg).setBackgroundColor(
				owner.owner.context.getResources().getColor(
						R.color.TRANSLATEWHITE));
	}
}
