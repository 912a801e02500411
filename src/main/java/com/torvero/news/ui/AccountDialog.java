/*
 * Account dialog that shows the nickname and phone and saves edits to them. The constructor
 * records the screen size, tints the bg view and posts AccountBgTask. That leads to
 * AccountBlurTask painting a blurred backdrop behind the content_part scroll view. Tapping
 * save_btn sends an AccountEntity through RequestLauncher, and SaveAccountCallback reports the
 * result. loadAccountInfo fetches the stored values through AuthService, and AccountInfoCallback
 * fills the fields and UserPrefs.
 */
package com.torvero.news.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.api.RequestLauncher;
import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.entity.AccountEntity;
import com.android.torvero.app.util.AppUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.zpf.slowtime.R;

/**
 * 账户信息弹窗
 * 
 */
public final class AccountDialog extends BaseShareDialog {
	/**
	 * Screen width in pixels, read by AccountBlurTask to center and scale the backdrop.
	 */
	int screenWidth = 0;
	/**
	 * Screen height minus the status bar, in pixels; AccountBlurTask maps its top offset against
	 * this.
	 */
	int screenHeight = 0;

	public AccountDialog(Context context) {
		super(context);
		screenWidth = ScreenUtil.getScreenWidth(context);
		// The context is cast to Activity here and in both tasks, so the dialog must be built with
		// an Activity.
		screenHeight = ScreenUtil.getScreenHeight(context)
				- AppUtil.getStatusBarHeight((Activity) context);
		// rootView is read right after super(context), so initView must already have inflated it
		// by this point.
		final ScrollView scrollView = (ScrollView) rootView
				.findViewById(R.id.content_part);
		rootView.findViewById(R.id.bg).setBackgroundColor(
				context.getResources().getColor(R.color.TRANSLATEWHITE1));
		// Delayed because AccountBlurTask reads the scroll view's width and height, which stay 0
		// until it has been laid out.
		scrollView.postDelayed(new AccountBgTask(this, scrollView),800);
	}

	@Override
	protected final void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
			String phone = ((EditText) rootView.findViewById(R.id.mphone))
					.getText().toString();
			String nick = ((EditText) rootView.findViewById(R.id.nick))
					.getText().toString();
			// An empty phone is accepted, so a nickname can be saved on its own. Any other phone
			// must pass isValidPhone.
			if ("".equals(phone) || PrefsUtil.isValidPhone(context, phone)) {
				AccountEntity entity = new AccountEntity();
				entity.setName(nick);
				entity.setPhone(phone);

				RequestLauncher launcher = new RequestLauncher(context);
				// The save result arrives later in SaveAccountCallback; this method returns right
				// after sending.
				launcher.saveAccount(new SaveAccountCallback(this), entity);
			}
			break;
		}
	}

	@Override
	protected final void initView() {
		rootView = View.inflate(context, R.layout.view_dialog_account, null);
	}

	@Override
	protected final void initListener() {
	}

	@Override
	protected final void initData() {
		// save_btn is the only view this dialog registers, matching the single case in
		// onViewClicked.
		rootView.findViewById(R.id.save_btn).setOnClickListener(this);
	}

	/**
	 * 请求用户信息
	 */
	public final void loadAccountInfo() {
		// Results come back through AccountInfoCallback, which writes into the nick and mphone
		// fields of this dialog.
		AuthService service = new AuthService(context);
		service.fetchUserInfo(new AccountInfoCallback(this));
	}
}
