/*
 * Registration dialog. The constructor hides the soft keyboard, stores the screen size minus the
 * status bar and posts RegBlurTask to blur the panel background. Pressing register checks the
 * phone number and, if valid, requests a verification code; RegCodeCallback turns that result into
 * the actual registration. The login button switches to the login dialog through DialogManager.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.AppUtil;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

//注册视图
public final class RegView extends BaseShareDialog implements ViewStateListener{
	
	/**
	 * Read by RegBlurTask; screenHeight has the status bar height subtracted, and the Activity
	 * cast in the constructor needs an Activity context.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	
	public RegView(Context context) {
		super(context);
		ScreenUtil.hideSoftInput(this.context, rootView.getWindowToken());
		screenWidth = ScreenUtil.getScreenWidth(this.context);
		screenHeight = ScreenUtil.getScreenHeight(this.context) - AppUtil.getStatusBarHeight((Activity) this.context);
		
		//解析，虚化背景
		final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.content_part);
		rootView.findViewById(R.id.bg).setBackgroundColor(this.context.getResources().getColor(R.color.TRANSLATEWHITE1));
		
		scrollView.post(new RegBlurTask(this, scrollView));
	}
	
	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_dialog_reg, null);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		rootView.findViewById(R.id.reg_btn).setOnClickListener(this);
		rootView.findViewById(R.id.login_btn).setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			DialogManager.getInstance(context).showLoginDialog();
			break;
		case R.id.reg_btn:
			String phoneNo = ((EditText) rootView.findViewById(R.id.mphone)).getText().toString();
			// An invalid number stops here, and no code request is sent.
			if (PrefsUtil.isValidPhone(context, phoneNo)) {
				new AuthService(context).sendIdentifyCode(new RegCodeCallback(this), phoneNo);
			}
			break;
		}
	}

	/**
	 * The ViewStateListener hooks are empty, so entering or leaving does nothing here.
	 */
	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
	}

}
