/*
 * Root view that pairs a MainContentView with a left-hand menu inside a SlideMenu. The constructor
 * adds the content view at full screen width in the ROLE_CONTENT role, and the menu inflated from
 * view_left at two-thirds of that width as the primary menu. The three menu entries start the
 * about, call and register activities. release forwards to mainContent.refresh.
 */
package com.torvero.news.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.util.ScreenUtil;
import com.aretha.slidemenu.SlideMenu;
import com.aretha.slidemenu.SlideMenu.LayoutParams;
import com.torvero.news.ui.RegActivity;
import com.torvero.news.ui.about.AboutActivity;
import com.torvero.news.ui.call.CallActivity;
import com.zpf.slowtime.R;

public final class SlideMenuView extends BaseShareDialog {

	private SlideMenu slideMenu;
	private MainContentView mainContent;
	private View leftView;
	
	public SlideMenuView(Context context) {
		super(context);
		// MainContentView gets this view as its parent. slideMenu, used just below, is assigned
		// only in initListener, so that must have run before this body.
		mainContent = new MainContentView(this.context, this);
		mainContent.getRootView().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		//第二个参数为菜单中的角色：内容或左侧菜单
		slideMenu.addView(mainContent.getRootView(), new LayoutParams(ScreenUtil.getScreenWidth(this.context), SlideMenu.ROLE_CONTENT));
		
		leftView = View.inflate(this.context, R.layout.view_left, null);
		((TextView) leftView.findViewById(R.id.show)).setLineSpacing(1f, 1.5f);
		for (int id : new int[]{R.id.menu_about, R.id.menu_call, R.id.menu_reg}) {
			leftView.findViewById(id).setOnClickListener(this);
		}
		// The integer division runs first: a 1000 px screen gives 1000 / 3 * 2 = 333 * 2 = 666,
		// not 667.
		slideMenu.addView(leftView, new LayoutParams(ScreenUtil.getScreenWidth(this.context)/3*2, SlideMenu.ROLE_PRIMARY_MENU));
		
	}
	
	@Override
	protected void initView() {
		rootView = View.inflate(context, R.layout.view_main_by_mb3, null);
		
	}

	@Override
	protected void initListener() {
		slideMenu = (SlideMenu) rootView.findViewById(R.id.slideMenu);
		
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onViewClicked(View v) {
		// The left menu's entries open the screens that nothing else starts.
		switch (v.getId()) {
		case R.id.menu_about:
			context.startActivity(new Intent(context, AboutActivity.class));
			break;
		case R.id.menu_call:
			context.startActivity(new Intent(context, CallActivity.class));
			break;
		case R.id.menu_reg:
			context.startActivity(new Intent(context, RegActivity.class));
			break;
		}
	}
	
	/**
	 * Forwards to MainContentView.refresh, which refreshes the news page.
	 */
	public final void release(){
		if (mainContent != null) {
			mainContent.refresh();
		}
	}
	
	public final void closeMenu(){
		slideMenu.a(false);
	}

}
