/*
 * Registration screen. code_btn sends an identify code to the phone in mphone once it passes
 * isValidPhone, and SmsCodeCallback takes the reply. reg_btn registers at once with the phone,
 * password, code and repeated password text, and RegStepCallback takes the result. The action
 * bar's title comes from the reg_title config value and its right item is hidden. This activity
 * listens to it and finishes on onEnter.
 */
package com.torvero.news.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.android.torvero.app.api.AuthService;
import com.android.torvero.app.base.BaseActivity;
import com.android.torvero.app.util.PrefsUtil;
import com.torvero.news.views.MyActionBar;
import com.torvero.news.views.ViewStateListener;
import com.zpf.slowtime.R;

public class RegActivity extends BaseActivity implements ViewStateListener {
	private MyActionBar actionBar;
	private TranslateAnimation slideAnimation;

	@Override
	protected final void initView() {
		setContentView(R.layout.activity_reg);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.code_btn: {
			String phone = ((EditText) findViewById(R.id.mphone)).getText()
					.toString();
			// A code is requested only for a phone that passes isValidPhone; otherwise nothing is
			// sent.
			if (PrefsUtil.isValidPhone(context, phone)) {
				// 用户合法性校验
				AuthService service = new AuthService(context);
				// An invalid phone leaves this call unmade, so no code is requested.
				service.sendIdentifyCode(new SmsCodeCallback(this), phone);
			}
			break;
		}
		case R.id.reg_btn:
			// No local checks apply here: the four fields go to register exactly as typed, even
			// when empty.
			AuthService service = new AuthService(context);
			service.register(((EditText) findViewById(R.id.mphone)).getText()
					.toString(), ((EditText) findViewById(R.id.pwd)).getText()
					.toString(), ((EditText) findViewById(R.id.code)).getText()
					.toString(),
					((EditText) findViewById(R.id.repwd)).getText().toString(),
					new RegStepCallback(this));
			break;
		}
	}

	@Override
	protected final void initData() {
		actionBar = (MyActionBar) findViewById(R.id.top);
	}
	
	@Override
	protected final void initListeners() {
		// Both buttons route to onViewClick, the only two ids it handles.
		findViewById(R.id.reg_btn).setOnClickListener(this);
		findViewById(R.id.code_btn).setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// actionBar is used right after this call, so initData must have assigned it by now, or
		// the calls below throw NullPointerException.
		super.onCreate(savedInstanceState);
		actionBar.setTitle(PrefsUtil.loadConfigValue(context, "reg_title",""));
		actionBar.setActionListener(this);
		actionBar.setRightVisible(false);
		// Focus starts in the phone field.
		findViewById(R.id.mphone).setFocusable(true);
		findViewById(R.id.mphone).requestFocus();
		// TranslateAnimation takes absolute pixel deltas in fromX, toX, fromY, toY order, so this
		// moves down by 1 px over 500 ms.
		slideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1.0f);
		slideAnimation.setDuration(500);
	}

	@Override
	public final void onExit() {
	}

	@Override
	public final void onEnter() {
		// Closes the screen when the action bar listener reports onEnter; onExit does nothing.
		finish();
	}

}
