/*
 * Login dialog. The constructor clears focus from the phone and password fields, stores the screen
 * size minus the status bar for LoginBlurTask, tints the bg view and posts that task to blur the
 * panel background. Clicks on the three controls are routed by id: the register dialog, the
 * forgot-password dialog, or an AuthService login.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.AppUtil;
import com.torvero.news.util.DialogManager;
import com.zpf.slowtime.R;

//登录视图
public final class LoginView extends BaseShareDialog {
	
	/**
	 * Set in the constructor and read by LoginBlurTask; screenHeight excludes the status bar, e.g.
	 * a 1920 screen and a 72 px bar give 1848.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	
	public LoginView(Context context) {
		super(context);
		rootView.findViewById(R.id.phone).clearFocus();
		rootView.findViewById(R.id.pwd).clearFocus();
		screenWidth = ScreenUtil.getScreenWidth(this.context);
		// The cast requires the context to be an Activity, or a ClassCastException is thrown.
		screenHeight = ScreenUtil.getScreenHeight(this.context) - AppUtil.getStatusBarHeight((Activity) this.context);
		TextView forget = (TextView) rootView.findViewById(R.id.forget_tip);
		forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//解析，虚化背景
		final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.content_part);
		rootView.findViewById(R.id.bg).setBackgroundColor(this.context.getResources().getColor(R.color.TRANSLATEWHITE1));
		
		// Posting defers the blur until the scroll view's queued runnables run; before layout its
		// getWidth and getHeight return 0.
		scrollView.post(new LoginBlurTask(this, scrollView));
	}
	
	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_dialog_login, null);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		rootView.findViewById(R.id.login_btn).setOnClickListener(this);
		rootView.findViewById(R.id.reg_btn).setOnClickListener(this);
		rootView.findViewById(R.id.forget_tip).setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.reg_btn:
			DialogManager.getInstance(context).showRegDialog();
			break;
		case R.id.login_btn:
			// Field text is sent exactly as typed, empty or not; the result goes to
			// LoginDialogCallback.
			new AuthService(context).login(
					((EditText) rootView.findViewById(R.id.phone)).getText().toString(),
					((EditText) rootView.findViewById(R.id.pwd)).getText().toString(),
					UserPrefs.getInstance(context).getBmUserid(),
					UserPrefs.getInstance(context).getBmChannelId(),
					new LoginDialogCallback(this));
			break;
		case R.id.forget_tip:
			DialogManager.getInstance(context).showForgetDialog();
			break;
		}
	}


}
