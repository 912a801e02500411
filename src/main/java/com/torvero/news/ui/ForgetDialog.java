/*
 * Dialog for resetting a password by phone. Like AccountDialog, its constructor records the screen
 * size, tints the bg view and posts ForgetBgTask. That leads to ForgetBlurTask drawing a blurred
 * backdrop behind content_part. Tapping forget_btn with a phone that passes isValidPhone requests
 * an identify code. ForgetCodeCallback, ForgetRegCallback and ForgetResultCallback then register,
 * log in and return to MainActivity, reading the phone and password fields from rootView as they
 * go.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.AppUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

public final class ForgetDialog extends BaseShareDialog implements
		ViewStateListener {
	/**
	 * Screen width in pixels, used by ForgetBlurTask to center and scale the backdrop.
	 */
	int screenWidth = 0;
	/**
	 * Screen height without the status bar, the frame that ForgetBlurTask maps its top offset
	 * against.
	 */
	int screenHeight = 0;

	public ForgetDialog(Context context) {
		super(context);
		ScreenUtil.hideSoftInput(context, rootView.getWindowToken());
		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context)
				- AppUtil.getStatusBarHeight((Activity) context);
		final ScrollView scrollView = (ScrollView) rootView
				.findViewById(R.id.content_part);
		rootView.findViewById(R.id.bg).setBackgroundColor(
				context.getResources().getColor(R.color.TRANSLATEWHITE1));
		// The delay lets content_part be laid out first, since ForgetBlurTask divides by and
		// scales with its width and height.
		scrollView.postDelayed(new ForgetBgTask(this, scrollView), 1500);
	}

	@Override
	protected final void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.forget_btn:
			String phone = ((EditText) rootView.findViewById(R.id.mphone))
					.getText().toString();
			// A phone that fails isValidPhone sends no request.
			if (PrefsUtil.isValidPhone(context, phone)) {
				// 用户合法性校验
				AuthService service = new AuthService(context);
				service.sendIdentifyCode(new ForgetCodeCallback(this), phone);
			}

			break;
		}
	}

	@Override
	protected final void initView() {
		rootView = View.inflate(context, R.layout.view_dialog_forget, null);
	}

	@Override
	protected final void initListener() {
	}

	@Override
	protected final void initData() {
		// forget_btn is the only view this dialog registers for clicks.
		rootView.findViewById(R.id.forget_btn).setOnClickListener(this);
	}

	@Override
	public final void onEnter() {
	}

	@Override
	public final void onExit() {
	}

}
