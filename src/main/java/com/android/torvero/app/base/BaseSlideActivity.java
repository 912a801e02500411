/*
 * Base for activities whose content sits inside a SlideMenu: onCreate registers the activity in
 * ActivityStack and sets the slide_main layout. A subclass then calls setContent with its own
 * layout id, which adds that layout as the menu content and only afterwards runs initView and
 * initData. A back press closes the menu and finishes the activity shortly afterwards from a pool
 * thread. The share dialog, the swipe-to-finish gesture and OAuth result handling work as in
 * BaseActivity.
 */
package com.android.torvero.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.Config;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ShareManager;
import com.android.torvero.app.views.SharePanel;
import com.aretha.slidemenu.SlideMenu;
import com.tencent.weibo.oauthv1.OAuthV1;

/**
 * Activity基类
 *
 */
public abstract class BaseSlideActivity extends Activity implements View.OnClickListener,View.OnTouchListener {
	public Context context;
	
	/** Activity名字 */
	public String activityName;
	
	/** 侧滑菜单 */
	private SlideMenu slideMenu;
	
	/** 自定义布局的跟布局 */
	public View contentView;
	private long startTime = 0;
	private boolean menuLocked = false;
	
	/** 工具类 */
	public ImageCache helper;
	
	/** 分享dialog */
	private Dialog dialog;
	private SharePanel shareDialogView;
	public ShareManager shareHelper;
	/** 手势返回-结束滑动事件 */
	private float downX;
	private float downY;
	private long downTime = 0;
	
	/**
	 * Unlike BaseActivity there is no initListeners hook, and these hooks run from setContent, not
	 * from onCreate.
	 */
	protected abstract void onViewClick(View v);
	protected abstract void initView();
	protected abstract void initData();
	
	/** 设置content */
	public final void setContent(int id){
		if(getClass().toString().contains("News")){
			slideMenu.a = false;
		}
		
		// Needs onCreate to have run, since slideMenu is found there; a second call adds a second
		// content view.
		contentView = View.inflate(context, id, null);
		slideMenu.setOnTouchListener(this);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		// The content is sized to the full screen width and tagged with the content role; initView
		// and initData run after it, so they can find views inside contentView.
		slideMenu.addView(contentView,new SlideMenu.LayoutParams(ScreenUtil.getScreenWidth(context),SlideMenu.ROLE_CONTENT));
		initView();
		initData();
	}
	/** 检查或者初始化分享的dialog */
	public final void showShareDialog(final String shareText, final String image, final String targetUrl, final int mode){
		// Same share setup as BaseActivity: one ShareManager per activity, plus a new dialog and
		// panel on each call that appear only through setDialogVisible.
		if(shareHelper == null){
			shareHelper = new ShareManager(context);
			shareHelper.initPlatform(1, Config.getInstance(context).getValue("sina_appid"), "", Config.getInstance(context).getValue("sina_appsecretkey"), Config.getInstance(context).getValue("sina_redirecturl"));
			shareHelper.initPlatform(2, Config.getInstance(context).getValue("qq_appid"), "", "", "");
			shareHelper.initPlatform(5, Config.getInstance(context).getValue("wx_appid"), "", "", "");
			shareHelper.initPlatform(3, Config.getInstance(context).getValue("qqwb_appid"), Config.getInstance(context).getValue("qqwb_appsecretid"), "", "");
			shareHelper.initPlatform(6, Config.getInstance(context).getValue("renren_appid"), Config.getInstance(context).getValue("renren_apikey"), Config.getInstance(context).getValue("renren_apisecretkey"), "");
		}
		dialog = new Dialog(context,PrefsUtil.getResourceId(context, "MyDialog_normal", "style"));
		shareDialogView = new SharePanel(context, shareHelper);
		shareDialogView.init(mode);
		shareDialogView.getRootView().setOnTouchListener(this);
		dialog.setContentView(shareDialogView.getRootView());
		dialog.getWindow().setGravity(Gravity.CENTER);
		// The panel is half as tall as the longer screen side, so a 1280 by 720 screen gives 640.
		shareDialogView.getRootView().getLayoutParams().height = ScreenUtil.getScreenHeight(context)>ScreenUtil.getScreenWidth(context)?ScreenUtil.getScreenHeight(context)/2:ScreenUtil.getScreenWidth(context)/2;
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		String content = null;
		// A null text becomes an empty string; any other text passes through unchanged.
		if(shareText != null){
			if("".equals(shareText)){
				content = "";
			}else{
				content = shareText;
			}
		}else{
			content = "";
		}
		
		shareHelper.setShareContent("", content, image, targetUrl);
	}
	public final void setDialogVisible(boolean visible){
		if(dialog != null){
			if(visible){
				if(!dialog.isShowing())dialog.show();
			}else{
				if(dialog.isShowing())dialog.dismiss();
			}
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			// Finishes on a quick right swipe: with a width of 720 the drag must exceed 144 px
			// across, drift less than 90 px vertically and end within 300 ms.
			if(upX-downX>ScreenUtil.getScreenWidth(context)/5&&Math.abs(upY-downY)<ScreenUtil.getScreenWidth(context)/8&&(System.currentTimeMillis()-downTime)<300&&!getClass().toString().contains("MainActivity")&&!getClass().toString().contains("LoadActivity")&&!getClass().toString().contains("LoadHelpActivity")&&!getClass().toString().contains("ShowPicActivity")){
				finish();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 3 with result 1 carries an OAuthV1 under the oauth extra; shareHelper must
		// already exist from showShareDialog.
		if(requestCode == 3 && resultCode == 1){
			OAuthV1 oauth = (OAuthV1) data.getExtras().getSerializable("oauth");
			shareHelper.onOauthSuccess(oauth);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		onViewClick(v);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityStack.getInstance().push(this);
		
		activityName = getClass().getSimpleName();
		context = this;
		helper = new ImageCache(context);
		// The slide_main layout has to contain a view with the slidemenu id, because setContent
		// and onKeyDown use the field set here.
		setContentView(PrefsUtil.getResourceId(context, "slide_main", "layout"));
		slideMenu = (SlideMenu) findViewById(PrefsUtil.getResourceId(context, "slidemenu", "id"));

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from ActivityStack.
		ActivityStack.getInstance().finishActivity(this);
	}
	/** 物理按键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0 && !menuLocked){
			// finish runs on a networkExecutor thread about 10 ms later, after slideMenu.a(false)
			// has been called here; super.onKeyDown still receives the key as well.
			ApiConstants.networkExecutor.execute(new FinishRunnable(this));
			slideMenu.a(false);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onLowMemory() {
		System.gc();
		super.onLowMemory();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the share panel or the slide menu hides the dialog before the normal touch
		// handling runs.
		setDialogVisible(false);
		return super.onTouchEvent(event);
	}
	@Override
	public void startActivity(Intent intent) {
		// Only delegates to Activity.startActivity.
		super.startActivity(intent);
	}
}
