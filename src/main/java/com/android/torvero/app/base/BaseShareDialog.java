/*
 * Base class for share popups built on a template. The constructor creates an ImageCache and then
 * calls the subclass hooks initView, initListener and initData. showShareDialog sets up a
 * ShareManager the first time it is called, with platform keys from Config. On every call it
 * builds a new Dialog around a SharePanel sized to half the longer screen side, then passes the
 * share content to the manager. Clicks are forwarded to onViewClicked. A touch on the panel's root
 * view dismisses the current dialog.
 */
package com.android.torvero.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.android.torvero.app.entity.Config;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ShareManager;
import com.android.torvero.app.views.SharePanel;

public abstract class BaseShareDialog implements android.view.View.OnClickListener, View.OnTouchListener{
	public View rootView;
	public Context context;
	protected ImageCache helper;
	private Dialog dialog;
	private SharePanel shareDialogView;
	protected ShareManager shareHelper;
	public BaseShareDialog(Context context){
		
		this.context = context;
		helper = new ImageCache(this.context);
		// The hooks run from the base constructor, before any subclass constructor body or field
		// initializer, so they must not rely on subclass fields assigned there.
		initView();
		initListener();
		initData();
	}
	
	public final View getRootView(){
		return rootView;
		
	};
	
	protected abstract void onViewClicked(View v );
	
	protected abstract void initView() ;
	protected abstract void initListener();
	protected abstract void initData();
	
	
	public final void showShareDialog(String shareText, String image, String targetUrl, int mode ){
		
		// The manager is created and configured only on the first call; later calls reuse it with
		// the same platform keys.
		if (shareHelper == null) {
			shareHelper = new ShareManager(context);
			// platform ids: 1 Sina, 2 QQ, 5 WeChat, 3 Tencent Weibo, 6 Renren
			shareHelper.initPlatform(1, Config.getInstance(context).getValue("sina_appid"), "", Config.getInstance(context).getValue("sina_appsecretkey"), Config.getInstance(context).getValue("sina_redirecturl"));
			shareHelper.initPlatform(2, Config.getInstance(context).getValue("qq_appid"), "", "", "");
			shareHelper.initPlatform(5, Config.getInstance(context).getValue("wx_appid"), "", "", "");
			shareHelper.initPlatform(3, Config.getInstance(context).getValue("qqwb_appid"), Config.getInstance(context).getValue("qqwb_appsecretid"), "", "");
			shareHelper.initPlatform(6, Config.getInstance(context).getValue("renren_appid"), Config.getInstance(context).getValue("renren_apikey"), Config.getInstance(context).getValue("renren_apisecretkey"), "");

		}
		// Each call builds a new Dialog and SharePanel and replaces the previous dialog reference,
		// so onTouch can only dismiss the latest one.
		dialog = new Dialog(context,PrefsUtil.getResourceId(context, "MyDialog_normal", "style"));
		this.shareDialogView = new SharePanel(this.context,shareHelper);
		this.shareDialogView.init(mode);
		
		this.shareDialogView.rootView.setOnTouchListener(this);
		dialog.setContentView(this.shareDialogView.rootView);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// Taking the longer side first makes the result the same in either orientation: a
		// 1080x1920 screen gives 1920 here and 960 after the halving below.
		this.shareDialogView.rootView.getLayoutParams().height = ScreenUtil.getScreenHeight(this.context) > ScreenUtil.getScreenWidth(this.context)?ScreenUtil.getScreenHeight(this.context):ScreenUtil.getScreenWidth(this.context);
		this.shareDialogView.rootView.getLayoutParams().height /= 2;

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		String defaultContent = "";
		
		// Null text is replaced with defaultContent, so setShareContent never receives null text.
		if (shareText == null || "".equals(shareText)) shareText = defaultContent;
		
		shareHelper.setShareContent("", shareText, image, targetUrl);
	}
	
	
	@Override
	public void onClick(View v) {
		onViewClicked(v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so other handlers on the view still receive
		// it.
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
		return false;
	}
	
}
