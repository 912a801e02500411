/*
 * Gives the login panel a background cut from the dialog_bg image. LoginView posts this task to
 * its scroll view; when it runs, it crops the part of the image that lies behind the panel, passes
 * the crop through BitmapBlur and sets the result as the panel background. It reads screenWidth
 * and screenHeight from LoginView, so the constructor must set those first. It then switches the
 * bg view from the TRANSLATEWHITE1 colour the constructor set to TRANSLATEWHITE.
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

final class LoginBlurTask implements Runnable {
	final LoginView loginView;
	private final ScrollView scrollView;

	LoginBlurTask(LoginView loginView, ScrollView scrollView) {
		this.loginView = loginView;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		Bitmap bgBmp = BitmapFactory.decodeResource(this.loginView.context.getResources(),
				R.drawable.dialog_bg);
		// Offsets that centre the panel on screen, e.g. screen 1080 wide, panel 900: left = 90.
		int left = (this.loginView.screenWidth - this.scrollView.getWidth()) / 2;
		int top = (this.loginView.screenHeight - this.scrollView.getHeight()) / 2;
		// Extra downward shift of the crop: the status bar height times the login_top integer
		// resource, added to top before scaling.
		int statusShift = AppUtil.getStatusBarHeight((Activity) this.loginView.context)
				* this.loginView.context.getResources().getInteger(R.integer.login_top);
		// The 0.1 factors cancel, so the crop width is the bitmap width times panel width over
		// screen width; e.g. a 540-wide image, a 1080 screen and a 900 panel give 540 / 1.2 = 450.
		double width = this.loginView.screenWidth * 0.1;
		double width2 = this.scrollView.getWidth() * 0.1;
		
		double height = this.loginView.screenHeight * 0.1;
		double height2 = this.scrollView.getHeight() * 0.1;
		
		//按屏幕与内容区的比例裁剪背景图
		// The offsets are screen pixels, scaled here to the bitmap's like the sizes.
		Bitmap srcBmp = Bitmap.createBitmap(bgBmp, left * bgBmp.getWidth() / this.loginView.screenWidth,
				(top + statusShift) * bgBmp.getHeight() / this.loginView.screenHeight,
				(int) (bgBmp.getWidth() / (width / width2)),
				(int) (bgBmp.getHeight() / (height / height2)));
		this.scrollView.setBackgroundDrawable(new BitmapDrawable(BitmapBlur.blur(srcBmp)));
		this.loginView.rootView.findViewById(R.id.bg).setBackgroundColor(
				this.loginView.context.getResources().getColor(R.color.TRANSLATEWHITE));
	}

}
