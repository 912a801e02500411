/*
 * Base for the app's plain activities: onCreate registers the activity in ActivityStack and then
 * calls the subclass hooks initView, initData and initListeners in that order, and onDestroy
 * removes it again. It adds a quick right swipe that finishes most screens and a double back press
 * that exits from MainActivity. It also builds a share dialog on demand, whose ShareManager later
 * receives OAuth results in onActivityResult, and stores string preferences in the private temp
 * SharedPreferences file. Several of these behaviors switch on class-name substrings.
 */
package com.android.torvero.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.Config;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ShareManager;
import com.android.torvero.app.util.ToastUtil;
import com.android.torvero.app.views.SharePanel;
import com.tencent.weibo.oauthv1.OAuthV1;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener , View.OnTouchListener{
	public Context context;
	
	/** Activity名字 */
	public String activityName;
	
	/** 工具类 */
	public ImageCache helper;
	public ShareManager shareHelper;
	
	/** 返回键计时 */
	private long lastBackPressTime = 0; 
	
	/** 分享dialog */
	private Dialog dialog;
	private SharePanel shareDialogView;
	/** 手势返回-结束滑动事件 */
	private float downX;
	private float downY;
	private long downTime = 0;
	
	
	protected abstract void onViewClick(View v);
	protected abstract void initView();
	protected abstract void initData();
	protected abstract void initListeners();
	
	/** 检查或者初始化分享的dialog */
	public final void showShareDialog(final String shareText, final String image, final String targetUrl, final int mode){
		// The ShareManager is built once per activity, with credentials from Config under platform
		// codes 1, 2, 5, 3 and 6, and is reused by later calls and by onActivityResult.
		if(shareHelper == null){
			shareHelper = new ShareManager(context);
			shareHelper.initPlatform(1, Config.getInstance(context).getValue("sina_appid"), "", Config.getInstance(context).getValue("sina_appsecretkey"), Config.getInstance(context).getValue("sina_redirecturl"));
			shareHelper.initPlatform(2, Config.getInstance(context).getValue("qq_appid"), "", "", "");
			shareHelper.initPlatform(5, Config.getInstance(context).getValue("wx_appid"), "", "", "");
			shareHelper.initPlatform(3, Config.getInstance(context).getValue("qqwb_appid"), Config.getInstance(context).getValue("qqwb_appsecretid"), "", "");
			shareHelper.initPlatform(6, Config.getInstance(context).getValue("renren_appid"), Config.getInstance(context).getValue("renren_apikey"), Config.getInstance(context).getValue("renren_apisecretkey"), "");
		}
		// Each call builds a new dialog and panel and replaces the fields; this only prepares
		// them, and setDialogVisible(true) shows the dialog.
		dialog = new Dialog(context,PrefsUtil.getResourceId(context, "MyDialog_normal", "style"));
		shareDialogView = new SharePanel(context, shareHelper);
		shareDialogView.init(mode);
		shareDialogView.getRootView().setOnTouchListener(this);
		dialog.setContentView(shareDialogView.getRootView());
		dialog.getWindow().setGravity(Gravity.CENTER);
		// The panel is half as tall as the longer screen side, so a 1920 by 1080 screen gives 960.
		shareDialogView.getRootView().getLayoutParams().height = ScreenUtil.getScreenHeight(context)>ScreenUtil.getScreenWidth(context)?ScreenUtil.getScreenHeight(context)/2:ScreenUtil.getScreenWidth(context)/2;
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		// A null text becomes an empty string; any other text, empty or not, passes through
		// unchanged.
		String content = null;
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
	/**
	 * Does nothing before the first showShareDialog call, and shows or dismisses only when the
	 * current state differs.
	 */
	public final void setDialogVisible(boolean visible){
		if(dialog != null){
			if(visible){
				if(!dialog.isShowing())dialog.show();
			}else{
				if(dialog.isShowing())dialog.dismiss();
			}
		}
	}
	/**
	 * The first call to either preference method opens the prefs file and its editor; a missing
	 * key reads as an empty string.
	 */
	public final String getPreference(String key){
		if(prefs == null){
			prefs = getSharedPreferences(ApiConstants.tempDirName, Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
		}
		return prefs.getString(key, "");
	}
	public final void savePreference(String key,String value){
		if(prefs == null){
			prefs = getSharedPreferences(ApiConstants.tempDirName, Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
		}
		prefsEditor.putString(key, value);
		// commit writes synchronously on the calling thread before it returns.
		prefsEditor.commit();
	}
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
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
			// Finishes on a rightward drag longer than a fifth of the screen width, with vertical
			// drift under an eighth of it, released within 300 ms; a width of 1080 needs more than
			// 216 px across and less than 135 px up or down. The four named screens are excluded.
			if(upX-downX>ScreenUtil.getScreenWidth(context)/5&&Math.abs(upY-downY)<ScreenUtil.getScreenWidth(context)/8&&(System.currentTimeMillis()-downTime)<300&&!getClass().toString().contains("MainActivity")&&!getClass().toString().contains("LoadActivity")&&!getClass().toString().contains("LoadHelpActivity")&&!getClass().toString().contains("ShowPicActivity")){
				finish();
			}
			break;
		}
		// The event is always passed on, so child views still receive it even right after finish.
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
		
		// Window features have to be requested before content is set, so this runs ahead of
		// initView.
		if(getClass().toString().contains("LoadActivity")){
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示title
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}//LoadActivity不显示TitleBar
		
		initView();
		initData();
		initListeners();
	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the shared stack, calling finish on it once more along the
		// way.
		ActivityStack.getInstance().finishActivity(this);
		LogUtil.info(activityName, "templete onDestroy");
	}
	/** 物理按键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
        	if(getClass().toString().contains("MainActivity")){
        		// A second back press within 2000 ms of the last one ends the process; presses at
        		// 0 and 1500 ms exit, while presses at 0 and 2500 ms only show the toast twice.
        		if(System.currentTimeMillis() - lastBackPressTime < 2000){
    				System.exit(0);
    			}else{
    				ToastUtil.showToast(context, "再次点击返回键退出", Toast.LENGTH_SHORT);
    				lastBackPressTime = System.currentTimeMillis();
    			}
        	}else{
        		return super.onKeyDown(keyCode, event);
        	}
    	}else{
    		return super.onKeyDown(keyCode, event);
    	}
		// Only the MainActivity branch reaches here; skipping super keeps the default back
		// handling from finishing the activity.
		return false;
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
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the share panel hides the dialog before the normal touch handling runs.
		setDialogVisible(false);
		return super.onTouchEvent(event);
	}

}
